/*
 * Tracks a two-finger twist from the MotionEvents passed to onTouchEvent. When a second pointer
 * goes down, the angle of the line from pointer 0 to pointer 1 is saved as the start. Each move
 * recomputes that angle, wraps the difference into (-180, 180], and reports it through getAngle
 * and OnRotation. Any pointer going up, or a cancel, ends the twist with OnRotationEnd. The
 * Context argument is not stored.
 */
package com.ixvetix.core.platform.rendering;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger twist. {@link #getAngle()} is the angle, in degrees, that the line between
 * the fingers has turned since the twist began, counterclockwise positive, in (-180, 180].
 */
public class RotationGestureDetector {

    public interface OnRotationGestureListener {
        boolean OnRotation(RotationGestureDetector rotationGestureDetector);

        boolean OnRotationBegin(RotationGestureDetector rotationGestureDetector);

        boolean OnRotationEnd(RotationGestureDetector rotationGestureDetector);
    }

    private final OnRotationGestureListener listener;
    private float startAngle;
    private float angle;
    private boolean rotating;

    public RotationGestureDetector(Context context, OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Screen y grows downward, so dy is negated to make counterclockwise turns positive; with
     * pointer 1 straight above pointer 0 (dx 0, dy -100), the result is 90.
     */
    private static float lineAngle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(-dy, dx));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the step from one pointer to two starts a twist; a third finger returns
                // false and keeps the start angle.
                if (event.getPointerCount() == 2) {
                    startAngle = lineAngle(event);
                    angle = 0;
                    rotating = true;
                    return listener.OnRotationBegin(this);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Extra fingers are ignored, and the angle still uses pointers 0 and 1.
                if (rotating && event.getPointerCount() >= 2) {
                    float turned = lineAngle(event) - startAngle;
                    while (turned > 180) turned -= 360;
                    while (turned <= -180) turned += 360;
                    angle = turned;
                    return listener.OnRotation(this);
                }
                return false;
            // Lifting any one finger ends the twist, even with three down; a new twist starts only
            // when a pointer goes down while exactly two are down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rotating) {
                    rotating = false;
                    return listener.OnRotationEnd(this);
                }
                return false;
            default:
                return false;
        }
    }
}
