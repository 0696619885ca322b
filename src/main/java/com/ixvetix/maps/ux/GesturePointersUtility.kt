package com.ixvetix.maps.ux

import android.util.DisplayMetrics
import android.view.MotionEvent
import com.google.ar.sceneform.math.Vector3

/**
 * Shares pointers between gestures: a pointer a started gesture retains is not used by another one.
 * Converts between inches and pixels with the display's horizontal density.
 */
class GesturePointersUtility(private val displayMetrics: DisplayMetrics) {
    private val retainedPointerIds = HashSet<Int>()

    fun retainPointerId(pointerId: Int) {
        retainedPointerIds.add(pointerId)
    }

    fun releasePointerId(pointerId: Int) {
        retainedPointerIds.remove(pointerId)
    }

    fun isPointerIdRetained(pointerId: Int): Boolean = retainedPointerIds.contains(pointerId)

    fun inchesToPixels(inches: Float): Float = inches * displayMetrics.xdpi

    fun pixelsToInches(pixels: Float): Float = pixels / displayMetrics.xdpi

    companion object {
        /** The screen position of the pointer, z 0. */
        fun motionEventToPosition(motionEvent: MotionEvent, pointerId: Int): Vector3 {
            val index = motionEvent.findPointerIndex(pointerId)
            return Vector3(motionEvent.getX(index), motionEvent.getY(index), 0f)
        }
    }
}
