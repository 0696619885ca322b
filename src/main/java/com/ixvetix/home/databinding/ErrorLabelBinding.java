/*
 * Binds the error_label layout, whose top view is itself a CustomTextView, so the binding has no
 * child fields and getRoot returns that view. bind does no lookups: it checks only that rootView
 * is non-null and casts it.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ErrorLabelBinding implements ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    private ErrorLabelBinding(@NonNull CustomTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and the addView below attaches root when asked.
        // A true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.error_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorLabelBinding bind(@NonNull View rootView) {
        // The layout has no child ids to look up, so this is the only check bind makes on its
        // input. A null rootView fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's single view to be a CustomTextView; any other root class
        // throws ClassCastException.
        return new ErrorLabelBinding((CustomTextView) rootView);
    }
}
