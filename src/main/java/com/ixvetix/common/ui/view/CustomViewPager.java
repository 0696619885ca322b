/*
 * View pager whose touch handling can be switched off and whose height can follow one child.
 * Turning on wrap mode or calling requestMeasurement requests layout. onMeasure then measures the
 * child at the recorded index with no height limit and pins the pager to that height. Paging is on
 * by default; wrap mode is off.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose swiping can be turned off, and which can take the height of its current
 * page instead of filling its parent.
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean wrapToSizeToChildren;
    private int measuredPosition;

    public CustomViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setWrapToSizeToChildren(boolean wrap) {
        wrapToSizeToChildren = wrap;
        requestLayout();
    }

    /**
     * Measures again, taking the height of the page at the given position.
     */
    public void requestMeasurement(int position) {
        measuredPosition = position;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, false is returned without calling super, so the pager neither takes
        // touches from its pages nor swipes.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measuredPosition is a child index and is checked against the child count. For example, a
        // 300 px tall child at that index makes the pager exactly 300 px high; an index past the
        // children leaves normal measuring.
        if (wrapToSizeToChildren && measuredPosition < getChildCount()) {
            View child = getChildAt(measuredPosition);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
