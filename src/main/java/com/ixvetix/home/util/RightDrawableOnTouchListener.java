package com.ixvetix.home.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract class that implements an OnTouchListener that will only affect the right drawable.
 * <p/>
 * There is one abstract function that needs to be implemented: {@code onDrawableTouch}.
 * This should be set as a touch listener on the TextView, passing the event to {@link #onTouch(android.view.View, android.view.MotionEvent) onTouch}
 * . The MotionEvent passed will only come from the right drawable area of the TextView. You only need to handle the {@code ACTION_UP} event in onDrawableTouch  if you want to invoke a click event.
 */
public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {
    private int fuzz = 10;
    Drawable drawable;

    /**
     * Init the abstract class with only the TextView whos right drawable is to be checked.
     */
    public RightDrawableOnTouchListener(TextView view) {
        super();
        // Compound drawables come back in left, top, right, bottom order, so index 2 is the right
        // drawable.
        final Drawable[] drawables = view.getCompoundDrawables();
        if (drawables != null && drawables.length == 4) {
            // Captured once here; a right drawable set on the view later is not seen, and without
            // one no touch is ever forwarded.
            this.drawable = drawables[2];
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Every action is hit-tested and forwarded to onDrawableTouch when it falls in the
        // drawable area.
        if (drawable != null) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            final Rect bounds = drawable.getBounds();
            // The hit area extends fuzz pixels past the drawable. Example: width 300, right
            // padding 20, drawable 48 wide gives a left bound of 300 − 20 − 48 − 10 = 222.
            if (x >= (v.getWidth() - v.getPaddingRight() - bounds.width() - fuzz)
                    && x <= (v.getRight() - v.getPaddingRight() + fuzz)
                    && y >= (v.getPaddingTop() - fuzz)
                    && y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz)) {

                return onDrawableTouch(event);
            }
        }
        // Returning false lets the TextView handle the touch normally.
        return false;
    }

    /**
     * Override to handle the {@link android.view.MotionEvent motion events} that come from the right drawable area.
     *
     * @return true, if you handle the {@code ACTION_UP} event and you have registered a click listener on the TextView
     */
    public abstract boolean onDrawableTouch(final MotionEvent event);

}
