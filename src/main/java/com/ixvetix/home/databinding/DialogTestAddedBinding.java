/*
 * Binds the dialog_test_added layout, holding its root LinearLayout, a CustomTextView message and
 * a plain Button okButton. inflate builds the tree and bind resolves message and then okButton. If
 * either is missing, bind throws a NullPointerException with that view's resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogTestAddedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView message;

    @NonNull
    public final Button okButton;

    private DialogTestAddedBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView message,
            @NonNull Button okButton) {
        this.rootView = rootView;
        this.message = message;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTestAddedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestAddedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the addView below attaches root and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_test_added, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestAddedBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.message;
            CustomTextView message = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.okButton;
            // Unlike the sign-up dialog's binding, okButton here is typed as Button, so any Button
            // subclass with this id passes the cast.
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Reached only when both views exist; the top view must be a LinearLayout for the
            // cast.
            return new DialogTestAddedBinding((LinearLayout) rootView, message, okButton);
        }
        // If message is missing, okButton is never looked up and the error names message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
