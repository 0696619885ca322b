/*
 * Detects when a label view and its value view, placed side by side in a RelativeLayout, collide
 * horizontally, and then restacks them so the value sits below the label.
 * OverlapGlobalLayoutListener ties the two steps together. It checks on each global layout pass,
 * and at the first overlap it rewrites both views' layout params and unregisters itself.
 * getAdjustedIndex separately mirrors a list index when the app's layout direction is not
 * left-to-right.
 */
package com.ixvetix.home.util;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetix.core.platform.application.AppUtils;

public class LayoutUtils {
    /**
     * Compares the right edge of whichever view is on the left with the left edge of the other. In
     * LTR, view1 is on the left: if view1 sits at x=10 and measures 120 wide, coord1 is 130, and a
     * view2 at x=100 gives 130 >= 100, so they overlap. A null view always yields false.
     */
    public static boolean viewsAreOverlapping(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }

        boolean isOverlap = false;
        int[] pos1 = new int[2];
        int[] pos2 = new int[2];
        view1.getLocationOnScreen(pos1);
        view2.getLocationOnScreen(pos2);
        int coord1, coord2;
        if (view1.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
            // Measuring with UNSPECIFIED gives the width the view asks for with no limit, not its
            // laid-out width. A label that layout has clipped therefore still counts at its full
            // width.
            view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            coord1 = pos1[0] + view1.getMeasuredWidth();
            coord2 = pos2[0];
        } else {
            view2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            coord1 = pos2[0] + view2.getMeasuredWidth();
            coord2 = pos1[0];
        }
        // A coordinate of 0 is treated as not yet placed, so either one being 0 reports no
        // overlap.
        if (coord1 >= coord2 && 0 != coord1 && 0 != coord2) {
            isOverlap = true;
        }
        return isOverlap;
    }

    /**
     * Replaces the layout params of both views. The label is pinned to the start, and if it is a
     * TextView it is capped at the root's width so it wraps. The value is pinned to the end and
     * bottom, below the label. BELOW uses the label's id, so the label must have one.
     */
    public static void fixViewOverlap(RelativeLayout rootView, View labelView, View valueView) {
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        if (labelView instanceof TextView) {
            TextView label = (TextView) labelView;
            label.setMaxWidth(rootView.getWidth());
        }
        rootView.updateViewLayout(labelView, labelParams);
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        valueParams.addRule(RelativeLayout.BELOW, labelView.getId());
        rootView.updateViewLayout(valueView, valueParams);
        rootView.requestLayout();
    }

    public static class OverlapGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View mLabel;
        private View mValue;
        private RelativeLayout mLayout;

        public OverlapGlobalLayoutListener(RelativeLayout layout, View label, View value) {
            mLayout = layout;
            mLabel = label;
            mValue = value;
        }

        @Override
        public void onGlobalLayout() {
            if (LayoutUtils.viewsAreOverlapping(mLabel, mValue)) {
                LayoutUtils.fixViewOverlap(mLayout, mLabel, mValue);
                // The listener is removed only after a fix. While the views do not overlap, it
                // keeps running on every layout pass.
                mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * For a valid index in a non-LTR layout, returns the mirrored position: with numItems 5, index
     * 1 becomes 3. An index outside [0, numItems), or a null app, returns the index unchanged.
     */
    @Deprecated
    public static int getAdjustedIndex(int numItems, int index) {
        int adjustedIndex = index;
        // If we have a valid range
        if (numItems >= 0 && index >= 0 && index < numItems) {
            Application app = AppUtils.getApp();
            if (app != null) {
                // If we are RTL, we need to reverse the list
                if (View.LAYOUT_DIRECTION_LTR != app.getResources().getConfiguration().getLayoutDirection()) {
                    adjustedIndex = numItems - index - 1;
                }
            }
        }
        return adjustedIndex;
    }
}
