package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.ux.GesturePointersUtility

/** A two-finger pinch: scale is the gap between the fingers over the gap at the last (re)start. */
class PinchGesture2D(
    gesturePointersUtility: GesturePointersUtility,
    hitTestResults: List<HitTestResult>,
    motionEvent: MotionEvent
) : TwoFingerGesture2D<PinchGesture2D>(gesturePointersUtility, hitTestResults, motionEvent) {

    private val initialGap = Vector3.subtract(startPosition2, startPosition1).length()
    private var referenceGap = initialGap
    private var currentGap = initialGap

    val scale: Float
        get() = if (referenceGap == 0f) 1f else currentGap / referenceGap

    /** Makes the current gap the reference, so the next scale counts from here. */
    fun restart() {
        referenceGap = currentGap
    }

    override fun getSelf() = this

    override fun passesSlop(position1: Vector3, position2: Vector3): Boolean =
        Math.abs(Vector3.subtract(position2, position1).length() - initialGap) >= inchesToPixels(SLOP_INCHES)

    override fun update(position1: Vector3, position2: Vector3): Boolean {
        val gap = Vector3.subtract(position2, position1).length()
        if (gap == currentGap) return false
        currentGap = gap
        return true
    }

    companion object {
        private const val SLOP_INCHES = 0.05f
    }
}
