/*
 * Shared lifecycle for gestures driven by two pointers. It captures the ids and positions of the
 * creating event's first two pointers, and a subclass supplies passesSlop and update. canStart
 * cancels the candidate once either pointer is retained elsewhere or lifts, or the event is a
 * cancel; otherwise it waits for a move that passes slop. onStart then claims both ids.
 * updateGesture completes, cancels, or refreshes location and the subclass measure. onInvalidate
 * and onFinish release both ids.
 */
package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.ux.GesturePointersUtility

/**
 * Follows the first two pointers of the event that created it. It starts once its own measure
 * passes a slop and finishes when either pointer goes up.
 */
abstract class TwoFingerGesture2D<T : TwoFingerGesture2D<T>>(
    gesturePointersUtility: GesturePointersUtility,
    hitTestResults: List<HitTestResult>,
    motionEvent: MotionEvent
) : BaseGesture2D<T>(gesturePointersUtility) {

    /**
     * The ids at indices 0 and 1 are kept rather than the indices, because a pointer's index can
     * change between events while its id stays the same.
     */
    protected val pointerId1: Int = motionEvent.getPointerId(0)
    protected val pointerId2: Int = motionEvent.getPointerId(1)
    protected val startPosition1 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId1)
    protected val startPosition2 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId2)

    /** Midpoint of the two pointers. */
    var location: Vector3 = midpoint(startPosition1, startPosition2)
        private set

    init {
        // These are the nodes hit when the candidate was created; results without a node are
        // dropped.
        targetNodes = hitTestResults.mapNotNull { it.node }
    }

    protected abstract fun passesSlop(position1: Vector3, position2: Vector3): Boolean

    protected abstract fun update(position1: Vector3, position2: Vector3): Boolean

    private fun isOwnPointerUp(motionEvent: MotionEvent): Boolean {
        val action = motionEvent.actionMasked
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        return (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) &&
            (pointerId == pointerId1 || pointerId == pointerId2)
    }

    override fun canStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        // This runs before the slop test. A pointer claimed by another gesture, a lift of either
        // finger or a cancel event ends this candidate instead of leaving it waiting.
        if (gesturePointersUtility.isPointerIdRetained(pointerId1) || gesturePointersUtility.isPointerIdRetained(pointerId2) ||
            isOwnPointerUp(motionEvent) || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            cancel()
            return false
        }
        // Only a move can start the gesture, even if the fingers are already past slop on another
        // action.
        return motionEvent.actionMasked == MotionEvent.ACTION_MOVE &&
            passesSlop(position(motionEvent, pointerId1), position(motionEvent, pointerId2))
    }

    override fun onStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // Both ids are claimed here, so other candidates over these pointers see them retained in
        // their canStart and cancel.
        gesturePointersUtility.retainPointerId(pointerId1)
        gesturePointersUtility.retainPointerId(pointerId2)
        // Applies the starting move so the subclass measure reflects the event that passed slop.
        // The return value is ignored.
        update(position(motionEvent, pointerId1), position(motionEvent, pointerId2))
    }

    override fun updateGesture(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        when {
            // The lift check comes first, so a finger going up completes the gesture. Actions
            // other than up, cancel or move change nothing and fall through to return false.
            isOwnPointerUp(motionEvent) -> complete()
            motionEvent.actionMasked == MotionEvent.ACTION_CANCEL -> cancel()
            motionEvent.actionMasked == MotionEvent.ACTION_MOVE -> {
                val position1 = position(motionEvent, pointerId1)
                val position2 = position(motionEvent, pointerId2)
                location = midpoint(position1, position2)
                // Returns true only when the subclass measure changed; location is refreshed
                // either way.
                return update(position1, position2)
            }
        }
        return false
    }

    override fun onCancel() {}

    override fun onInvalidate() {
        releasePointers()
    }

    override fun onFinish() {
        releasePointers()
    }

    private fun releasePointers() {
        gesturePointersUtility.releasePointerId(pointerId1)
        gesturePointersUtility.releasePointerId(pointerId2)
    }

    private fun position(motionEvent: MotionEvent, pointerId: Int) =
        GesturePointersUtility.motionEventToPosition(motionEvent, pointerId)

    /**
     * The midpoint is flat: z is always 0 whatever the inputs carry.
     */
    private fun midpoint(a: Vector3, b: Vector3) = Vector3((a.x + b.x) / 2f, (a.y + b.y) / 2f, 0f)
}
