/*
 * Gives typed access to the views of the activity_bin_behavior layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id and wraps the
 * two included layouts in their own binding types. If any child is absent, it throws a
 * NullPointerException naming that id. The constructor is private and only stores what bind found,
 * so every instance holds non-null references.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityBinBehaviorBinding implements ViewBinding {

    public final SelectableRowComponent continueOnBinFullRow;

    /**
     * Holds the binding returned by LayoutToolbarBinding.bind for the included view, not the
     * included view itself.
     */
    public final LayoutToolbarBinding headerInclude;

    public final TableRowFooterBinding learnMoreBinBehavior;

    public final SelectableRowComponent pauseOnBinFullRow;

    /**
     * getRoot exposes this as a RelativeLayout because bind casts the root to that type; a layout
     * with a different root type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActivityBinBehaviorBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SelectableRowComponent continueOnBinFullRow,
            @NonNull LayoutToolbarBinding headerInclude,
            @NonNull TableRowFooterBinding learnMoreBinBehavior,
            @NonNull SelectableRowComponent pauseOnBinFullRow) {
        this.rootView = rootView;
        this.continueOnBinFullRow = continueOnBinFullRow;
        this.headerInclude = headerInclude;
        this.learnMoreBinBehavior = learnMoreBinBehavior;
        this.pauseOnBinFullRow = pauseOnBinFullRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinBehaviorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed to the inflater as false and applied by hand below, so parent
        // only supplies layout params here; when attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.activity_bin_behavior, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinBehaviorBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so after any break it names the view that was not
        // found. For example, if continueOnBinFullRow is present but headerInclude is absent, id
        // is R.id.headerInclude when the message is built.
        missingId:
        {
            id = R.id.continueOnBinFullRow;
            SelectableRowComponent continueOnBinFullRow = ViewBindings.findChildViewById(rootView, id);
            if (continueOnBinFullRow == null) {
                break missingId;
            }

            id = R.id.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

            id = R.id.learnMoreBinBehavior;
            View learnMoreBinBehavior = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreBinBehavior == null) {
                break missingId;
            }
            TableRowFooterBinding binding_learnMoreBinBehavior = TableRowFooterBinding.bind(learnMoreBinBehavior);

            id = R.id.pauseOnBinFullRow;
            SelectableRowComponent pauseOnBinFullRow = ViewBindings.findChildViewById(rootView, id);
            if (pauseOnBinFullRow == null) {
                break missingId;
            }

            return new ActivityBinBehaviorBinding(
                    (RelativeLayout) rootView,
                    continueOnBinFullRow,
                    binding_headerInclude,
                    binding_learnMoreBinBehavior,
                    pauseOnBinFullRow);
        }
        // Converts the numeric id to its resource name so the message shows the layout id instead
        // of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
