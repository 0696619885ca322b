package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.ux.GesturePointersUtility

/** A gesture for a single-finger drag  */
class DragGesture2D(
    gesturePointersUtility: GesturePointersUtility,
    hitTestResults: List<HitTestResult>,
    motionEvent: MotionEvent
) : BaseGesture2D<DragGesture2D>(gesturePointersUtility) {

    /**
     * Provides a method for listening for gesture updates on the [DragGesture2D].
     */
    interface OnGestureEventListener : BaseGesture2D.OnGestureEventListener<DragGesture2D>

    companion object {
        private const val SLOP_INCHES = 0.1f
    }

    /**
     * The pointer is fixed at construction from the event's action index. Later moves are read at
     * this pointer, and only its up ends the drag.
     */
    private val pointerId: Int = motionEvent.getPointerId(motionEvent.actionIndex)
    private val startPosition: Vector3 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId)
    private val currentPosition: Vector3 = Vector3(startPosition)
    private val currentDelta: Vector3 = Vector3.zero()

    init {
        // Transform the list of HitResults into a list of Nodes.
        // DragGesture doesn't use the HitResult's contact point.
        targetNodes = hitTestResults.mapNotNull { it.node }
    }

    override fun getSelf(): DragGesture2D {
        return this
    }

    override fun canStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val action = motionEvent.actionMasked
        // Lifting the tracked finger before the slop is crossed cancels the drag. Since it never
        // started, no pointer is released and no finished event fires.
        if (pointerId == this.pointerId && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            cancel()
            return false
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            cancel()
            return false
        }

        // A drag does not start until it has moved a certain distance from its initial location.
        if (action == MotionEvent.ACTION_MOVE) {
            val currentPosition = GesturePointersUtility.motionEventToPosition(motionEvent, this.pointerId)
            val delta = Vector3.subtract(currentPosition, this.startPosition)
            // The comparison is in pixels. For example, a move of (3, 4) px has length 5 and
            // starts the drag only if 0.1 inch converts to 5 px or less.
            return delta.length() >= gesturePointersUtility.inchesToPixels(SLOP_INCHES)
        }
        return false
    }

    override fun onStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // The first delta is measured from where the slop was crossed, not from touch-down, so the
        // slop distance is never reported as movement.
        currentPosition.set(GesturePointersUtility.motionEventToPosition(motionEvent, pointerId))
        // The pointer is retained only once the drag starts. It is released in onFinish or
        // onInvalidate.
        gesturePointersUtility.retainPointerId(pointerId)
    }

    override fun updateGesture(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val action = motionEvent.actionMasked
        when {
            action == MotionEvent.ACTION_MOVE -> {
                // If the drag has moved since the last frame, update the current position and return
                // true to send out an update event.
                val newPosition = GesturePointersUtility.motionEventToPosition(motionEvent, this.pointerId)
                if (!Vector3.equals(newPosition, currentPosition)) {
                    // The delta is per event, not cumulative: x going from 10 to 15 gives a delta
                    // x of 5.
                    currentDelta.set(Vector3.subtract(newPosition, currentPosition))
                    currentPosition.set(newPosition)
                    return true
                }
            }
            // Ups of other pointers are ignored, so lifting a second finger does not end the drag.
            pointerId == this.pointerId && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) -> {
                complete()
            }
            action == MotionEvent.ACTION_CANCEL -> {
                // Once started, cancel reaches complete, so onFinish still releases the pointer
                // and listeners get a finished event.
                cancel()
            }
        }
        return false
    }

    override fun onCancel() {
        // No-Op
    }

    override fun onInvalidate() {
        // Release the pointer.  If the gesture completes normally the pointer is released in
        // onFinish.
        gesturePointersUtility.releasePointerId(pointerId)
    }

    override fun onFinish() {
        // Release the pointer up.
        gesturePointersUtility.releasePointerId(pointerId)
    }

    /**
     * Get the current drag position.
     */
    val position: Vector3
        get() = Vector3(currentPosition)

    val delta: Vector3
        get() = Vector3(currentDelta)

}
