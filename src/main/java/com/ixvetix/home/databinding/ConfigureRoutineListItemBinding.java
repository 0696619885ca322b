/*
 * Binds configure_routine_list_item, a ConstraintLayout row with a divider, an edit_connection
 * text view and a selectable_row component. inflate delegates to bind, which resolves the three
 * children in that order. bind returns a binding only when all are present; otherwise it throws
 * naming the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ConfigureRoutineListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomTextView editConnection;

    @NonNull
    public final SelectableRowComponent selectableRow;

    private ConfigureRoutineListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull CustomTextView editConnection,
            @NonNull SelectableRowComponent selectableRow) {
        this.rootView = rootView;
        this.divider = divider;
        this.editConnection = editConnection;
        this.selectableRow = selectableRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigureRoutineListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigureRoutineListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The return value is the layout root rather than parent only because false is passed
        // here. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.configure_routine_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigureRoutineListItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Example: if divider is present but edit_connection is missing, id holds
            // R.id.edit_connection at the break, so the message names that entry rather than
            // divider.
            id = R.id.edit_connection;
            CustomTextView editConnection = ViewBindings.findChildViewById(rootView, id);
            if (editConnection == null) {
                break missingId;
            }

            id = R.id.selectable_row;
            SelectableRowComponent selectableRow = ViewBindings.findChildViewById(rootView, id);
            if (selectableRow == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise ClassCastException follows even
            // though all three children were found.
            return new ConfigureRoutineListItemBinding((ConstraintLayout) rootView, divider,
                    editConnection, selectableRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
