/*
 * Binds dialog_day_picker, a ConstraintLayout root with a single RecyclerView. With one child,
 * bind checks it directly instead of using a labelled block, and throws a NullPointerException
 * naming its resource when it is absent.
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

public final class DialogDayPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView dayPickerRecyclerView;

    private DialogDayPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView dayPickerRecyclerView) {
        this.rootView = rootView;
        this.dayPickerRecyclerView = dayPickerRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDayPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root. addView attaches it on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_day_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDayPickerBinding bind(@NonNull View rootView) {
        int id = R.id.dayPickerRecyclerView;
        // If a view with this id exists but is not a RecyclerView, the assignment throws
        // ClassCastException rather than the missing-view error.
        RecyclerView dayPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (dayPickerRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes a ConstraintLayout root.
        return new DialogDayPickerBinding((ConstraintLayout) rootView, dayPickerRecyclerView);
    }
}
