package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame that reports horizontal and vertical flings over its content to an
 * {@link OnSwipeListener}, except for flings that start inside its non-swipeable area.
 */
public class SwipeableView extends FrameLayout {

    @Nullable
    private OnSwipeListener onSwipeListener;
    @Nullable
    private Rect nonSwipeableArea;
    private boolean inNonSwipeableArea;

    public SwipeableView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(@Nullable OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    /**
     * @param area an area in this view's coordinates where touches are left to the children only
     */
    public void setNonSwipeableArea(@Nullable Rect area) {
        nonSwipeableArea = area;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            inNonSwipeableArea = nonSwipeableArea != null
                    && nonSwipeableArea.contains((int) event.getX(), (int) event.getY());
        }
        if (onSwipeListener != null && !inNonSwipeableArea) {
            onSwipeListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event) || onSwipeListener != null;
    }

    /**
     * Detects flings of at least {@link #SWIPE_THRESHOLD} px and {@link #SWIPE_VELOCITY_THRESHOLD}
     * px/s along the main axis of the gesture.
     */
    public abstract static class OnSwipeListener implements OnTouchListener {
        static final int SWIPE_THRESHOLD = 100;
        static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private final GestureDetector gestureDetector;

        public OnSwipeListener(@Nullable Context context) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(@NonNull MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null) return false;
                    float diffX = e2.getX() - e1.getX();
                    float diffY = e2.getY() - e1.getY();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) onSwipeRight(); else onSwipeLeft();
                            return true;
                        }
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) onSwipeBottom(); else onSwipeTop();
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeTop() {
        }

        public void onSwipeBottom() {
        }
    }
}
