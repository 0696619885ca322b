/*
 * Binds the dialog_legal_terms_changed layout, exposing its root LinearLayout and its single
 * reviewText view. The inflate overloads feed bind, which either returns a binding holding both
 * views or throws a NullPointerException naming reviewText.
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

public final class DialogLegalTermsChangedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView reviewText;

    private DialogLegalTermsChangedBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView reviewText) {
        this.rootView = rootView;
        this.reviewText = reviewText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLegalTermsChangedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLegalTermsChangedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done separately below. A
        // true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_legal_terms_changed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLegalTermsChangedBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.reviewText;
            // reviewText is found anywhere below the root, not only among its direct children, and
            // must be a CustomTextView or the cast fails.
            CustomTextView reviewText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (reviewText == null) {
                break missingId;
            }

            // This is reached only when the lookup succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogLegalTermsChangedBinding((LinearLayout) rootView, reviewText);
        }
        // Only one lookup can fail, so this message always ends in ":id/reviewText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
