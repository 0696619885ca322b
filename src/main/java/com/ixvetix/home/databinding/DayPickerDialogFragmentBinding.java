/*
 * Binds day_picker_dialog_fragment: a ConstraintLayout root holding a header container
 * ConstraintLayout and a RecyclerView. Inflation feeds bind, which finds the header first and then
 * the list by id. bind returns a binding with both or throws with the name of the first one
 * missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class DayPickerDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHeaderContainer;

    @NonNull
    public final RecyclerView dayPickerRecyclerView;

    private DayPickerDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHeaderContainer,
            @NonNull RecyclerView dayPickerRecyclerView) {
        this.rootView = rootView;
        this.clHeaderContainer = clHeaderContainer;
        this.dayPickerRecyclerView = dayPickerRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is built detached and without a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false ensures the inflater returns the layout root. addView then attaches it only on
        // request, which fails if parent is null.
        View root = inflater.inflate(R.layout.day_picker_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayPickerDialogFragmentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.cl_header_container;
            ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (clHeaderContainer == null) {
                break missingId;
            }

            // DialogDayPickerBinding uses the same id name, but this lookup searches only within
            // this rootView's tree.
            id = R.id.dayPickerRecyclerView;
            RecyclerView dayPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dayPickerRecyclerView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new DayPickerDialogFragmentBinding((ConstraintLayout) rootView,
                    clHeaderContainer, dayPickerRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
