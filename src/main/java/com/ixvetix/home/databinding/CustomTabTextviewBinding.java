/*
 * Binds custom_tab_textview, whose root is itself a CustomTextView, so the root and text1 are the
 * same object. bind does no child lookup: it only checks rootView for null and casts it.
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

public final class CustomTabTextviewBinding implements ViewBinding {
    /**
     * Holds the same reference as text1.
     */
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView text1;

    private CustomTabTextviewBinding(@NonNull CustomTextView rootView,
            @NonNull CustomTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_tab_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTabTextviewBinding bind(@NonNull View rootView) {
        // The parameter is annotated non-null, but a null can still arrive at runtime from Java
        // callers. This check turns it into a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup happens; any root that is not a CustomTextView throws ClassCastException
        // here.
        CustomTextView text1 = (CustomTextView) rootView;

        return new CustomTabTextviewBinding((CustomTextView) rootView, text1);
    }
}
