package com.ixvetix.common.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text view that draws an outline of the given colour and thickness around its letters.
 */
public class StrokedTextView extends CustomTextView {

    private float strokeThickness;
    @ColorInt
    private int strokeColor;
    private boolean drawingStroke;

    public StrokedTextView(@NonNull Context context) {
        this(context, null);
    }

    public StrokedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStrokeThickness() {
        return strokeThickness;
    }

    public void setStrokeThickness(float thickness) {
        strokeThickness = thickness;
        invalidate();
    }

    @ColorInt
    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(@ColorInt int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * Redraws the text now, for views drawn outside a window (such as into a texture).
     */
    public void forceInvalidate() {
        requestLayout();
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeThickness > 0) {
            drawingStroke = true;
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeThickness);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
