package com.ixvetix.core.platform.rendering;

import android.view.MotionEvent;

/**
 * Follows a one-finger drag: where it starts, each move since the last one, and its end. A second
 * finger ends the drag, so that pinches and twists are left to their own detectors.
 */
public class DragGestureDetector {

    public interface onDragListener {
        boolean onDragStart(float posX, float posY);

        boolean onDragContinue(float distanceX, float distanceY);

        boolean onDragEnd();
    }

    private final onDragListener listener;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public DragGestureDetector(onDragListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                return listener.onDragStart(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                if (!dragging || event.getPointerCount() > 1) {
                    return false;
                }
                float distanceX = event.getX() - lastX;
                float distanceY = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                return listener.onDragContinue(distanceX, distanceY);
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    return listener.onDragEnd();
                }
                return false;
            default:
                return false;
        }
    }
}
