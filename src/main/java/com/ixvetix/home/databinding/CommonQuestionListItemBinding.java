/*
 * Binds common_question_list_item, a LinearLayout root around a single SelectableRowComponent
 * named questionButton. inflate builds the tree, and bind resolves the one child, throwing
 * NullPointerException with the child's resource name if it is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class CommonQuestionListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SelectableRowComponent questionButton;

    private CommonQuestionListItemBinding(@NonNull LinearLayout rootView,
            @NonNull SelectableRowComponent questionButton) {
        this.rootView = rootView;
        this.questionButton = questionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonQuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonQuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns this layout's root. Attaching is
        // done by addView only when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.common_question_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonQuestionListItemBinding bind(@NonNull View rootView) {
        int id = R.id.questionButton;
        // The type comes from the assignment. If a view with this id exists but is not a
        // SelectableRowComponent, the cast throws ClassCastException rather than the missing-view
        // error.
        SelectableRowComponent questionButton = ViewBindings.findChildViewById(rootView, id);
        if (questionButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CommonQuestionListItemBinding((LinearLayout) rootView, questionButton);
    }
}
