/*
 * Builds and holds the views of the layout_view_pager_template layout: a view pager, a page
 * indicator container, a close button and three ButtonComponent buttons. inflate creates the tree
 * from that layout and passes the root to bind. bind finds the six child views by ID in a fixed
 * order and hands them to the private constructor. Each ID is written to a shared local before its
 * lookup. The first one that comes back null ends the labeled block and is reported by resource
 * name in a NullPointerException.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomViewPager;

/**
 * ViewBinding class for layout_view_pager_template.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_view_pager_template.xml file.
 */
public final class LayoutViewPagerTemplateBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the root given to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ButtonComponent bottomButton;

    public final ImageButton closeButton;

    public final ButtonComponent hyperlinkButton;

    /**
     * Only the container is bound. Any indicator views inside it are not held by this class.
     */
    public final LinearLayout pageIndicatorContainer;

    public final ButtonComponent secondaryButton;

    public final CustomViewPager viewContainer;

    /**
     * Called only from bind after all six lookups succeed, so every argument is non-null when
     * stored.
     */
    private LayoutViewPagerTemplateBinding(ConstraintLayout rootView, ButtonComponent bottomButton,
            ImageButton closeButton, ButtonComponent hyperlinkButton,
            LinearLayout pageIndicatorContainer, ButtonComponent secondaryButton,
            CustomViewPager viewContainer) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.closeButton = closeButton;
        this.hyperlinkButton = hyperlinkButton;
        this.pageIndicatorContainer = pageIndicatorContainer;
        this.secondaryButton = secondaryButton;
        this.viewContainer = viewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root stays detached and gets no parent layout params until the
     * caller adds it.
     */
    public static LayoutViewPagerTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is never attached by the inflater, so bind always receives the template's own
     * root. A true attachToParent then requires a non-null parent for addView.
     */
    public static LayoutViewPagerTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_view_pager_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first missing view in lookup order is reported. For example, with hyperlinkButton
     * and viewContainer both absent, the message names hyperlinkButton. A view of a different
     * class under a matching ID throws ClassCastException instead.
     */
    public static LayoutViewPagerTemplateBinding bind(View rootView) {
        // Set before each lookup, so that after a break it still holds the ID that failed.
        int id;
        missingId: {
            id = R.id.bottomButton;
            ButtonComponent bottomButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hyperlinkButton;
            ButtonComponent hyperlinkButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (hyperlinkButton == null) {
                break missingId;
            }

            id = R.id.pageIndicatorContainer;
            LinearLayout pageIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            ButtonComponent secondaryButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.viewContainer;
            CustomViewPager viewContainer = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            // The root cast comes last. A non-ConstraintLayout root throws ClassCastException
            // here, after all lookups have passed.
            return new LayoutViewPagerTemplateBinding((ConstraintLayout) rootView, bottomButton,
                    closeButton, hyperlinkButton, pageIndicatorContainer, secondaryButton,
                    viewContainer);
        }
        // Reached only through a break. The stored int ID becomes its package:type/name string in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
