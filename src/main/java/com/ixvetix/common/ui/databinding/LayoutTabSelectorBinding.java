/*
 * Holds the single view of the layout_tab_selector layout, whose root is itself the TabLayout.
 * inflate creates the tree and passes the root to bind. bind casts the root and stores it in both
 * fields, with no ID lookup.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ixvetix.common.ui.R;

/**
 * ViewBinding class for layout_tab_selector.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_tab_selector.xml file.
 */
public final class LayoutTabSelectorBinding implements ViewBinding {
    private final TabLayout rootView;

    /**
     * Same object as the root returned by getRoot.
     */
    public final TabLayout tabBarLayout;

    private LayoutTabSelectorBinding(TabLayout rootView, TabLayout tabBarLayout) {
        this.rootView = rootView;
        this.tabBarLayout = tabBarLayout;
    }

    @Override
    public TabLayout getRoot() {
        return rootView;
    }

    public static LayoutTabSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static LayoutTabSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_tab_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child lookups, this explicit check is the only guard against a null root.
     */
    public static LayoutTabSelectorBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        TabLayout tabLayout = (TabLayout) rootView;

        return new LayoutTabSelectorBinding((TabLayout) rootView, tabLayout);
    }
}
