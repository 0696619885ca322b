/*
 * Builds and holds the views of the layout_scripted_screen layout. Both inflate overloads create
 * the view tree and pass its root to bind. bind finds ten child views by ID, casts each to its
 * declared class and hands them all to the private constructor, which stores them in final fields.
 * Each lookup first writes its ID into one shared local. When a lookup comes back null, the
 * labeled block is left and that ID is turned into its resource name for the exception. The root
 * view itself fills both rootLayout and rootView without any lookup.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SwipeableView;

/**
 * ViewBinding class for layout_scripted_screen.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_scripted_screen.xml file.
 */
public final class LayoutScriptedScreenBinding implements ViewBinding {
    /**
     * Backing value for getRoot. It is the same object as the public rootView field: the root
     * passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final LinearLayout buttonLayout;

    public final FrameLayout childFrame;

    public final NestedScrollView nestedScrollView;

    public final ButtonComponent nextButton;

    public final LinearLayout pageControl;

    public final ConstraintLayout pageNavContainer;

    public final CustomTextView pageNavText;

    public final ButtonComponent prevButton;

    /**
     * This is the root view rather than a child found by ID, so it is always set once bind gets
     * past its cast.
     */
    public final ConstraintLayout rootView;

    public final SwipeableView scriptedNavigationFrame;

    public final CommonHeaderBar titleBar;

    /**
     * Only bind calls this, after every lookup has returned non-null, so the constructor stores
     * its arguments without checking them.
     */
    private LayoutScriptedScreenBinding(ConstraintLayout rootLayout, LinearLayout buttonLayout,
            FrameLayout childFrame, NestedScrollView nestedScrollView, ButtonComponent nextButton,
            LinearLayout pageControl, ConstraintLayout pageNavContainer, CustomTextView pageNavText,
            ButtonComponent prevButton, ConstraintLayout rootView,
            SwipeableView scriptedNavigationFrame, CommonHeaderBar titleBar) {
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.childFrame = childFrame;
        this.nestedScrollView = nestedScrollView;
        this.nextButton = nextButton;
        this.pageControl = pageControl;
        this.pageNavContainer = pageNavContainer;
        this.pageNavText = pageNavText;
        this.prevButton = prevButton;
        this.rootView = rootView;
        this.scriptedNavigationFrame = scriptedNavigationFrame;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no parent to build layout params
     * from until the caller adds the view somewhere.
     */
    public static LayoutScriptedScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout's own root, which bind
     * needs, rather than parent. Parent is still passed so the root gets matching layout params.
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    public static LayoutScriptedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_scripted_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss. For example, if pageNavText and
     * titleBar are both absent, the message names pageNavText. A view found under the right ID but
     * of another class makes its cast throw ClassCastException instead.
     */
    public static LayoutScriptedScreenBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds exactly the ID that was not found.
        int id;
        missingId: {
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.childFrame;
            FrameLayout childFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (childFrame == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            ButtonComponent nextButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.pageControl;
            LinearLayout pageControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pageControl == null) {
                break missingId;
            }

            id = R.id.pageNavContainer;
            ConstraintLayout pageNavContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (pageNavContainer == null) {
                break missingId;
            }

            id = R.id.pageNavText;
            CustomTextView pageNavText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (pageNavText == null) {
                break missingId;
            }

            id = R.id.prevButton;
            ButtonComponent prevButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            // The root is cast here with no lookup. If it is not a ConstraintLayout, the
            // ClassCastException is thrown before scriptedNavigationFrame and titleBar are
            // checked.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.scriptedNavigationFrame;
            SwipeableView scriptedNavigationFrame = (SwipeableView) ViewBindings.findChildViewById(rootView, id);
            if (scriptedNavigationFrame == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonHeaderBar titleBar = (CommonHeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new LayoutScriptedScreenBinding((ConstraintLayout) rootView, buttonLayout,
                    childFrame, nestedScrollView, nextButton, pageControl, pageNavContainer,
                    pageNavText, prevButton, rootView1, scriptedNavigationFrame, titleBar);
        }
        // Reached only through a break. getResourceName turns the stored int ID into its
        // package:type/name form, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
