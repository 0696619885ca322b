/*
 * Binds the dialog_sign_up layout, exposing its root LinearLayout, a CustomTextView message and a
 * ButtonComponent okButton. The inflate overloads hand root to bind, which finds message and then
 * okButton. If either is missing, bind throws a NullPointerException naming it.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogSignUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView message;

    @NonNull
    public final ButtonComponent okButton;

    private DialogSignUpBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView message,
            @NonNull ButtonComponent okButton) {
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
    public static DialogSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params. The addView below attaches
        // root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignUpBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.message;
            CustomTextView message = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.okButton;
            // okButton must be a ButtonComponent here. DialogTestAddedBinding binds the same id as
            // a plain Button, so the two layouts cannot swap views.
            ButtonComponent okButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Both lookups succeeded, so the binding holds no null view; a non-LinearLayout root
            // throws ClassCastException.
            return new DialogSignUpBinding((LinearLayout) rootView, message, okButton);
        }
        // A layout with message but no okButton gives a message ending in ":id/okButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
