/*
 * Measures how far the line from the first to the second pointer has turned. Before the start,
 * passesSlop compares the current angle with the angle at creation and passes at five degrees or
 * more. After the start, each update stores the signed turn since the previous update in
 * deltaRotationRadians and returns whether it is nonzero.
 */
package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.ux.GesturePointersUtility
import kotlin.math.atan2

/** A two-finger twist: the delta is the turn of the line between the fingers since the last update. */
class TwistGesture2D(
    gesturePointersUtility: GesturePointersUtility,
    hitTestResults: List<HitTestResult>,
    motionEvent: MotionEvent
) : TwoFingerGesture2D<TwistGesture2D>(gesturePointersUtility, hitTestResults, motionEvent) {

    private val initialAngle = angle(startPosition1, startPosition2)
    /**
     * Starts at the creation angle, so the update made on start reports the whole turn that passed
     * slop as its first delta.
     */
    private var previousAngle = initialAngle

    var deltaRotationRadians: Float = 0f
        private set

    val deltaRotationDegrees: Float
        get() = Math.toDegrees(deltaRotationRadians.toDouble()).toFloat()

    override fun getSelf() = this

    override fun passesSlop(position1: Vector3, position2: Vector3): Boolean =
        Math.toDegrees(Math.abs(wrap(angle(position1, position2) - initialAngle)).toDouble()) >= SLOP_DEGREES

    override fun update(position1: Vector3, position2: Vector3): Boolean {
        val angle = angle(position1, position2)
        deltaRotationRadians = wrap(angle - previousAngle)
        previousAngle = angle
        return deltaRotationRadians != 0f
    }

    /** Screen y grows downwards, so a counterclockwise twist on screen gives a positive angle. */
    private fun angle(a: Vector3, b: Vector3) = atan2(a.y - b.y, b.x - a.x)

    /**
     * One correction is enough because a difference of two atan2 angles lies within ±2π. For
     * example, a step from 3.1 to -3.1 is -6.2, which wraps to about 0.08.
     */
    private fun wrap(radians: Float): Float = when {
        radians > Math.PI -> radians - 2 * Math.PI.toFloat()
        radians < -Math.PI -> radians + 2 * Math.PI.toFloat()
        else -> radians
    }

    companion object {
        private const val SLOP_DEGREES = 5.0
    }
}
