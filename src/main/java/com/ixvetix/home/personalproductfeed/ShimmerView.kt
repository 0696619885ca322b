/*
 * Draws a loading placeholder: a rounded rectangle filled with a moving horizontal gradient, with
 * an item pattern drawn on top. Subclasses supply the pattern's shape through getItemBitmap, and
 * preDrawItemPattern tints it with fillColor whenever the size changes or the view reattaches.
 * Detaching frees the pattern. A ValueAnimator sweeps from -1 to 1 and back, and each step
 * rebuilds the gradient through updateShader and redraws. Visibility changes start or cancel the
 * animator.
 */
package com.ixvetix.home.personalproductfeed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.ixvetix.home.R

/**
 * Creates a shimmer effect for an item view.
 */
open class ShimmerView : View, ValueAnimator.AnimatorUpdateListener {
    /**
     * Corner radius shared by the gradient rectangle and the pattern's rounded clip. Setting it
     * redraws the view.
     */
    var maskCornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var patternBitmap: Bitmap? = null
    private var fillColor = Color.WHITE
    private var animationDuration = 2_000L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both stops use foreground_primary with alpha 7 and 12 out of 255, so the sweep stays very
     * faint.
     */
    private val shaderColors = intArrayOf(
        ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.foreground_primary), SHADER_COLOR_START_ALPHA),
        ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.foreground_primary), SHADER_COLOR_END_ALPHA))
    /**
     * Offsets the gradient by -1 to 1 view widths over two seconds at a linear rate, then
     * reverses, forever.
     */
    private val animator =
        ValueAnimator.ofFloat(-1.0f, 1.0f).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(this@ShimmerView)
        }

    constructor(context: Context) : super(context) {
        init(context, null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int?) {
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Once the view is detached, an update cancels the animator instead of drawing.
        if (this.isAttachedToWindow) {
            val fraction: Float = valueAnimator.animatedValue as Float
            updateShader(width.toFloat(), fraction)
            invalidate()
        } else {
            animator.cancel()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> animator.start()
            View.GONE, View.INVISIBLE -> animator.cancel()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resets the gradient to offset 0 at the new width, so it fits before the next animation
        // step.
        updateShader(w.toFloat(), 0f)

        // Bitmap.createBitmap throws on a zero width or height, so the pattern is built only for a
        // positive size.
        if (h > 0 && w > 0) {
            preDrawItemPattern(w, h)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach releases the pattern, so it is built again when the view comes back at the same size.
        if (patternBitmap == null && width > 0 && height > 0) {
            preDrawItemPattern(width, height)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycling frees the pixels. Nulling the field makes draw skip the pattern until
        // onAttachedToWindow rebuilds it.
        patternBitmap?.recycle()
        patternBitmap = null
        animator.cancel()
    }

    /**
     * The default is an empty alpha-only bitmap at the view's size. Only the alpha of an
     * override's result shapes the drawn pattern.
     */
    open fun getItemBitmap(w: Int, h: Int): Bitmap {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()), maskCornerRadius, maskCornerRadius,
            shaderPaint)
        // Builds a rounded copy of the pattern on every draw, then paints it over the gradient.
        patternBitmap?.roundCorners(maskCornerRadius)?.apply {
            canvas.drawBitmap(this, 0f, 0f, paint)
        }
    }

    /**
     * Paints an opaque rounded rectangle, then draws the source with SRC_IN. Only source pixels
     * inside the rounded shape survive, and the corners become transparent.
     */
    fun Bitmap.roundCorners(roundPx: Float): Bitmap {
        val output = Bitmap.createBitmap(this.width,
            this.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.isAntiAlias = true
        val rect = Rect(0, 0, this.width, this.height)
        val rectF = RectF(rect)

        val canvas = Canvas(output)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(this, rect, rect, paint)

        return output
    }

    private fun updateShader(w: Float, fraction: Float) {
        // The gradient spans one view width starting at w * fraction. At width 100, fraction -1
        // gives -100..0 and fraction 0.5 gives 50..150. CLAMP extends the end colors past both
        // ends.
        val shader = LinearGradient(
            w * fraction,
            0F,
            w * fraction + w,
            0f,
            shaderColors,
            floatArrayOf(-1.0f, 2.0f),
            Shader.TileMode.CLAMP)
        shaderPaint.shader = shader
    }

    private fun preDrawItemPattern(w: Int, h: Int) {
        val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        val pattern = getItemBitmap(w, h)
        c.drawBitmap(pattern, 0f, 0f, paint)
        // SRC_IN recolors every pixel the pattern covered to fillColor and keeps the pattern's
        // alpha.
        c.drawColor(fillColor, PorterDuff.Mode.SRC_IN)
        patternBitmap = bm
    }

    companion object {
        private const val SHADER_COLOR_START_ALPHA = 7
        private const val SHADER_COLOR_END_ALPHA = 12
    }
}
