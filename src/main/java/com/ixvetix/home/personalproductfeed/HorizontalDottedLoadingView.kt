/*
 * Draws three white dots spaced evenly across the view's width and shows one of them fully opaque
 * while the others are translucent. Attaching to a window starts an endless animation whose frames
 * only redraw the view. Each time the animation repeats, its listener moves the opaque dot one
 * step right, wrapping from the third dot back to the first. Detaching clears the animation.
 */
package com.ixvetix.home.personalproductfeed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.home.R

/**
 *  Implements a horizontal dotted loading indicator.
 *
 *  @param context The context
 *  @param attrs The attribute set
 *  @param defStyleAttr The style attribute
 *
 *  @constructor Creates an instance of the [HorizontalDottedLoadingView]
 */
internal class HorizontalDottedLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val dotAmount: Int = 3
        private const val transparentDotAlfa: Float = 0.4F
        private const val fullyOpaqueDotAlfa: Float = 1.0F
    }

    private val paint: Paint = Paint()
    /**
     * The radius is also the y of every dot's centre and half the measured height, so the dots
     * fill a strip exactly one diameter tall.
     */
    private val dotRadius: Float = dimensionPixelSize(R.dimen.xxxsmall_margin).toFloat()
    /**
     * getColor(0.4F) gives (255 * 0.4 + 0.5).toInt() = 102 for alpha and getColor(1.0F) gives 255
     * for each colour channel, so inactive dots are white at alpha 102 of 255, while the active
     * colour below is opaque white.
     */
    private val notActiveColor: Int = Color.argb(
        getColor(transparentDotAlfa),
        getColor(fullyOpaqueDotAlfa),
        getColor(fullyOpaqueDotAlfa),
        getColor(fullyOpaqueDotAlfa)
    )
    private val activeColor: Int = Color.argb(
        getColor(fullyOpaqueDotAlfa),
        getColor(fullyOpaqueDotAlfa),
        getColor(fullyOpaqueDotAlfa),
        getColor(fullyOpaqueDotAlfa)
    )
    /**
     * The 1-based index of the opaque dot, kept in 1..dotAmount by the repeat listener; onDraw
     * compares it with its own 1-based loop counter.
     */
    private var dotPosition: Int = 1

    /**
     *  @see View.onDraw
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (visibility != INVISIBLE) {
            var i = 1
            while (i < dotAmount + 1) {
                paint.color = if (i == dotPosition) activeColor else notActiveColor
                // Each dot is centred in a slot of width / dotAmount: with a width of 300 the
                // slots are 100 wide, and 100 * i - 50 puts the centres at 50, 150 and 250.
                val dotXPosition = width.toFloat() / (dotAmount)
                canvas.drawCircle(
                    (dotXPosition) * i - (dotXPosition) / 2,
                    dotRadius,
                    dotRadius,
                    paint
                )
                i++
            }
        }
    }

    /**
     *  @see View.onAttachedToWindow
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    /**
     *  @see View.onDetachedFromWindow
     */
    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }

    /**
     *  @see View.onMeasure
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the width from super.onMeasure but sets the height to twice the radius truncated
        // to Int, whatever heightMeasureSpec asks for.
        setMeasuredDimension(measuredWidth, dotRadius.toInt() * 2)
    }

    /**
     *  This method starts the animation.
     */
    private fun startAnimation() {
        // This Animation applies no transformation; it calls invalidate on every frame so that
        // onDraw runs again.
        val defaultAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                super.applyTransformation(interpolatedTime, t)
                invalidate()
            }
        }
        defaultAnimation.duration =
            context.resources.getInteger(R.integer.animation_timing_medium).toLong()
        // With infinite repeats, onAnimationRepeat fires once per duration, and each firing
        // advances dotPosition, giving 1, 2, 3, 1.
        defaultAnimation.repeatCount = Animation.INFINITE
        defaultAnimation.interpolator = LinearInterpolator()
        defaultAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) {
                dotPosition++
                if (dotPosition > dotAmount) {
                    dotPosition = 1
                }
            }
        })
        startAnimation(defaultAnimation)
    }

    /**
     *  This method resolves and returns the color depth value according to the given
     *  floating point depth input.
     */
    private fun getColor(colorDepth: Float): Int {
        // Maps 0..1 to 0..255, rounding by adding 0.5 before truncating: 0.4 gives 102.5, which
        // becomes 102.
        return (255.0f * colorDepth + 0.5f).toInt()
    }
}
