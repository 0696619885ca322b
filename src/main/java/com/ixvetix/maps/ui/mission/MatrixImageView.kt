package com.ixvetix.maps.ui.mission

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that the user pans and zooms with one and two fingers. Two views can follow each
 * other by handing each change of one to the other with setTransformState.
 */
class MatrixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Scale and translation of the image matrix. */
    data class TransformState(val scale: Float, val translateX: Float, val translateY: Float)

    private val transform = Matrix()
    private var listener: ((MatrixImageView, TransformState) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            transform.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            applyTransform(true)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnImageViewChangedListener(listener: (MatrixImageView, TransformState) -> Unit) {
        this.listener = listener
    }

    fun setTransformState(state: TransformState) {
        transform.setScale(state.scale, state.scale)
        transform.postTranslate(state.translateX, state.translateY)
        applyTransform(false)
    }

    /** Scales the image to fit inside the view, centred. */
    fun zoomToFit() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        transform.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        applyTransform(true)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                transform.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                applyTransform(true)
            }
        }
        return true
    }

    private fun applyTransform(notify: Boolean) {
        imageMatrix = Matrix(transform)
        if (notify) {
            val values = FloatArray(9).also { transform.getValues(it) }
            listener?.invoke(this, TransformState(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]))
        }
    }
}
