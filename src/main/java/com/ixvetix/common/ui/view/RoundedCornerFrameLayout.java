/*
 * Keeps four corner radii in Path's eight-value form and clips the canvas to a rounded rectangle
 * the size of the view each time the children are drawn. The setters only change the array and
 * invalidate. The path is rebuilt from the current width and height on every dispatchDraw, so it
 * follows size changes.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame that clips its content to rounded corners, each with its own radius.
 */
public class RoundedCornerFrameLayout extends FrameLayout {

    // top left, top right, bottom right, bottom left; x and y of each
    private final float[] radii = new float[8];
    /**
     * One path is reused and reset on each draw instead of being allocated per frame.
     */
    private final Path clipPath = new Path();

    public RoundedCornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default that marks this view as drawing nothing of its own.
        setWillNotDraw(false);
    }

    public void setTopLeftCornerRadius(float radius) {
        setRadius(0, radius);
    }

    public void setTopRightCornerRadius(float radius) {
        setRadius(1, radius);
    }

    public void setBottomRightCornerRadius(float radius) {
        setRadius(2, radius);
    }

    public void setBottomLeftCornerRadius(float radius) {
        setRadius(3, radius);
    }

    private void setRadius(int corner, float radius) {
        // Corner n fills slots 2n and 2n+1 with the same x and y radius, so each corner is a
        // circular arc. Top right (1) fills slots 2 and 3.
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        // The clip is saved and then restored to this count, so it limits only the children and is
        // gone before anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
