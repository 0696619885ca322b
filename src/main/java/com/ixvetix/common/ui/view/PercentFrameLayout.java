/*
 * Places every visible child inside one rectangle given as integer percents of this layout's size,
 * using each child's gravity and margins within that rectangle. setPosition stores the four
 * percents and requests a new layout. onMeasure caps each child at the width and height percents,
 * and onLayout turns the percents into pixel bounds and places the children. onLayout also stores
 * the parent size and bounds that onTouchEvent reads, so drag handling depends on a prior layout
 * pass. When dragging is enabled, a press inside the bounds starts a drag, and each move
 * recomputes the x and y percents from the touch.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.ixvetix.common.ui.R;

public class PercentFrameLayout extends ViewGroup {
    public static final String TAG = "PercentFrameLayout";

    /**
     * Percents are integers out of 100, and all pixel math truncates.
     */
    private static final int PERCENT_100 = 100;
    private static final int DEFAULT_CHILD_GRAVITY = Gravity.CENTER;

    /**
     * Pixel rectangle computed in onLayout; it positions the children and decides whether a press
     * starts a drag.
     */
    private final Rect boundsRect = new Rect();

    private boolean isDraggable = false;
    /**
     * True from an ACTION_DOWN inside the bounds until the next ACTION_UP or ACTION_CANCEL.
     */
    private boolean inDragMode = false;
    /**
     * Pixel size from the last onLayout, used as the divisor when converting touch positions to
     * percents.
     */
    private int lastParentSizeX = 0;
    private int lastParentSizeY = 0;

    /**
     * Defaults place the rectangle at the top-left corner, covering the whole layout.
     */
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = PERCENT_100;
    private int heightPercent = PERCENT_100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Values are stored as given, with no range check; only the drag path limits them.
     */
    public void setPosition(int xPercent, int yPercent, int widthPercent, int heightPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;

        requestLayout();
        invalidate();
    }

    public void setIsDraggable(boolean isDraggable) {
        this.isDraggable = isDraggable;
    }

    public boolean getIsDraggable() {
        return isDraggable;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent and leave gravity unspecified, which onLayout treats as
        // CENTER.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads android:layout_gravity from XML through the LayoutParams constructor below.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        // ACTION_DOWN is consumed only when it lands inside the bounds; a press outside falls
        // through to the ViewGroup default.
        if (isDraggable && action == MotionEvent.ACTION_DOWN && isInView((int)event.getX(), (int)event.getY())) {
            inDragMode = true;
            return true;
        } else if (isDraggable && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            inDragMode = false;
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isDraggable && inDragMode) {
            // calculate the new percents from the touch position, keeping the view inside the parent
            int newXPercent = (int)(event.getRawX() * PERCENT_100 / lastParentSizeX) - widthPercent / 2;
            // X is centred on the touch, while Y puts the box's bottom edge at the touch; the raw
            // screen coordinates are divided by this layout's stored size.
            int newYPercent = (int)(event.getRawY() * PERCENT_100 / lastParentSizeY) - heightPercent;

            // Example: parent 1000x2000, raw touch (600, 1500), widthPercent 40, heightPercent 20
            // gives x = 60 - 20 = 40 and y = 75 - 20 = 55; 80 and 75 are both at most 100, so the
            // move is applied. Any move that would push an edge past these limits is dropped, and
            // the box stays where it was.
            if ((newXPercent + widthPercent <= PERCENT_100) && (newYPercent + heightPercent <= PERCENT_100)
                    && (newXPercent >= 1) && (newYPercent >= 1)) {
                Log.d(TAG, "New xy percents: " + newXPercent + " " + newYPercent);

                setPosition(newXPercent, newYPercent, widthPercent, heightPercent);
            }

            return true;
        }

        // Events that match no drag case get the ViewGroup default handling.
        return super.onTouchEvent(event);
    }

    private boolean isInView(int x, int y) {
        // The event's x and y are relative to this view, the same space as boundsRect.
        return boundsRect.contains(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size under EXACTLY and AT_MOST, and Integer.MAX_VALUE
        // under UNSPECIFIED.
        int widthSize = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        int heightSize = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);

        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));

        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            if (view.getVisibility() != GONE) {

                // children may use at most the percentage of the parent's size
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize * widthPercent / PERCENT_100, MeasureSpec.AT_MOST);
                // Example: width 1000 with widthPercent 40 gives a child at most 400 wide; GONE
                // children are not measured.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize * heightPercent / PERCENT_100, MeasureSpec.AT_MOST);

                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        int width = r - l;
        int height = b - t;

        // Stored for onTouchEvent's percent conversion.
        lastParentSizeX = width;
        lastParentSizeY = height;

        // Integer math truncates. Width 1000, xPercent 10 and widthPercent 50 give left = paddingLeft + 100
        // and right = left + 500.
        boundsRect.left = paddingLeft + width * xPercent / PERCENT_100;
        // Top and bottom follow the same truncating math with height, yPercent and heightPercent.
        boundsRect.top = paddingTop + height * yPercent / PERCENT_100;
        boundsRect.right = boundsRect.left + width * widthPercent / PERCENT_100;
        boundsRect.bottom = boundsRect.top + height * heightPercent / PERCENT_100;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LayoutParams childLp = (LayoutParams) child.getLayoutParams();
            // An unset gravity falls back to CENTER; START and END are then resolved to LEFT and
            // RIGHT for the current layout direction.
            int gravity = (childLp.gravity == LayoutParams.UNSPECIFIED_GRAVITY)
                    ? DEFAULT_CHILD_GRAVITY
                    : childLp.gravity;
            gravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));

            final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

            int childLeft;
            int childTop;

            final int realLeft = boundsRect.left;
            // Centring offsets are half the leftover space: bounds width 500 and child width 300
            // give left + 100, and the offset goes negative when the child is larger.
            final int leftCentered = boundsRect.left + (boundsRect.width() - childWidth) / 2;
            final int realTop = boundsRect.top;
            final int topCentered = boundsRect.top + (boundsRect.height() - childHeight) / 2;

            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    // Centred children are shifted by leftMargin minus rightMargin: 10 and 4 move
                    // the child 6 pixels right.
                    childLeft = leftCentered + childLp.leftMargin - childLp.rightMargin;
                    break;
                case Gravity.RIGHT:
                    // RIGHT aligns the child's right edge with the bounds minus rightMargin; LEFT
                    // or any other value uses the bounds' left plus leftMargin.
                    childLeft = (boundsRect.right - childWidth) - childLp.rightMargin;
                    break;
                default:
                    childLeft = realLeft + childLp.leftMargin;
                    break;
            }

            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    childTop = topCentered + childLp.topMargin - childLp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    // BOTTOM mirrors RIGHT on the vertical axis; TOP or any other value uses the
                    // bounds' top plus topMargin.
                    childTop = (boundsRect.bottom - childHeight) - childLp.bottomMargin;
                    break;
                default:
                    childTop = realTop + childLp.topMargin;
                    break;
            }

            // Each child keeps its measured size, so margins or oversized content can place it
            // partly outside the bounds.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Pressed state is shown on children at once instead of after a delay.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // always intercepts touch events, whether or not the view is draggable
        return true;
    }

    /**
     * Margin params plus a gravity that onLayout uses to place the child within the percent
     * bounds.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int UNSPECIFIED_GRAVITY = -1;

        public int gravity = UNSPECIFIED_GRAVITY;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Reads android:layout_gravity through the PercentFrameLayout styleable; an absent
            // attribute stays UNSPECIFIED_GRAVITY.
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.PercentFrameLayout);

            gravity = a.getInt(R.styleable.PercentFrameLayout_android_layout_gravity, UNSPECIFIED_GRAVITY);

            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        /**
         * Copying from another instance of this class keeps its gravity.
         */
        public LayoutParams(PercentFrameLayout.LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        /**
         * Plain ViewGroup params carry no gravity, so the child ends up centred.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
