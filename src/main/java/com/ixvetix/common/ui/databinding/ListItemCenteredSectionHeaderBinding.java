/*
 * Holds the one view of the list_item_centered_section_header layout, whose root is the header
 * text view itself. inflate creates the tree and passes the root to bind. bind checks the root for
 * null, casts it, and stores it in both fields, with no ID lookup.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

/**
 * ViewBinding class for list_item_centered_section_header.xml
 * 
 * This binding class provides type-safe access to views defined in the list_item_centered_section_header.xml file.
 */
public final class ListItemCenteredSectionHeaderBinding implements ViewBinding {
    private final CustomTextView rootView;

    /**
     * Same object as the root returned by getRoot.
     */
    public final CustomTextView sectionHeader;

    private ListItemCenteredSectionHeaderBinding(CustomTextView rootView,
            CustomTextView sectionHeader) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
    }

    @Override
    public CustomTextView getRoot() {
        return rootView;
    }

    public static ListItemCenteredSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the header view itself. If
     * attachToParent is true, parent must be non-null for addView.
     */
    public static ListItemCenteredSectionHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_centered_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no child lookups, so this explicit null check is the only missing-view error bind
     * can raise.
     */
    public static ListItemCenteredSectionHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        CustomTextView sectionHeader = (CustomTextView) rootView;

        return new ListItemCenteredSectionHeaderBinding((CustomTextView) rootView, sectionHeader);
    }
}
