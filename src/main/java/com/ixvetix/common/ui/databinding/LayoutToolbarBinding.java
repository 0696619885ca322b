/*
 * Holds the views of the layout_toolbar layout. inflate creates the tree from that layout and
 * passes the root to bind. bind finds the toolbar and its divider by ID, then stores them with the
 * root in final fields. Before each lookup, its ID is written to a shared local. If a lookup
 * returns null, the labeled block exits and that ID's resource name goes into a
 * NullPointerException.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomToolbar;

/**
 * ViewBinding class for layout_toolbar.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_toolbar.xml file.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CustomToolbar toolbar;

    /**
     * Kept as a plain View with no cast, so the divider may be any view class in the layout.
     */
    public final View toolbarDivider;

    private LayoutToolbarBinding(LinearLayout rootView, CustomToolbar toolbar,
            View toolbarDivider) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout_ attributes get no parent layout params until the view
     * is added somewhere.
     */
    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the returned view is the toolbar layout's own root. Attaching
     * is done with addView afterwards, which needs a non-null parent.
     */
    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The toolbar is checked first. If both views are missing, the message names toolbar. The root
     * must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static LayoutToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            CustomToolbar toolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarDivider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            return new LayoutToolbarBinding((LinearLayout) rootView, toolbar, toolbarDivider);
        }
        // Reached only by a break. The stored ID is turned into its package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
