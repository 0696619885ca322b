/*
 * Binds the dialog_loading layout, giving typed access to its root LinearLayout and its text view.
 * inflate builds the view tree and hands it to bind, which throws a NullPointerException naming
 * the id if text is absent.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView text;

    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params on root. Attaching happens
        // only through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.text;
            // The found view must be a CustomTextView; any other class with the text id throws
            // ClassCastException here.
            CustomTextView text = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new DialogLoadingBinding((LinearLayout) rootView, text);
        }
        // When text is missing, the resource name in the message has the form package:id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
