/*
 * Draws a full track circle and then an accent arc over it, whose sweep is the percentage of 360
 * degrees. Setting percentage clamps the value and requests a redraw.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R

/**
 * A ring that fills clockwise from the top with the percentage.
 */
class PercentageRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var percentage: Int = 0
        set(value) {
            // Values outside 0..100 are clamped, so 150 draws a full ring and -5 draws none.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    /**
     * Six density-independent pixels in real pixels, used for both stroke widths and for the
     * inset.
     */
    private val stroke = resources.displayMetrics.density * 6
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, R.color.background_tertiary)
    }
    /**
     * Copies trackPaint, so the fill keeps the same stroke style and width and only its colour
     * differs.
     */
    private val fillPaint = Paint(trackPaint).apply { color = ContextCompat.getColor(context, R.color.accent_primary) }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle is inset by half the stroke because a stroke is centred on its path;
        // without the inset, the outer half would be cut off at the view's edges.
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // -90 degrees is twelve o'clock. At 25 the sweep is 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90f, 360f * percentage / 100f, false, fillPaint)
    }
}
