package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.maps.ux.GesturePointersUtility
import java.util.Calendar

/** Recognizes a single tap.  */
class TapGesture2D(
    gesturePointersUtility: GesturePointersUtility,
    hitTestResults: List<HitTestResult>,
    motionEvent: MotionEvent
) : BaseGesture2D<TapGesture2D>(gesturePointersUtility) {

    /**
     * Provides a method for listening for gesture updates on the [TapGesture2D].
     */
    interface OnGestureEventListener : BaseGesture2D.OnGestureEventListener<TapGesture2D>

    private val pointerId: Int = motionEvent.getPointerId(motionEvent.actionIndex)
    private val startPosition: Vector3 = GesturePointersUtility.motionEventToPosition(motionEvent, pointerId)
    /**
     * This is wall-clock milliseconds taken when the gesture object is created, so the hold time
     * counts from construction.
     */
    private var startTime: Long = Calendar.getInstance().timeInMillis

    init {
        // Transform the list of HitResults into a list of Nodes.
        // TapGesture doesn't use the HitResult's contact point.
        targetNodes = hitTestResults.mapNotNull { it.node }
    }

    override fun getSelf(): TapGesture2D {
        return this
    }

    /**
     * Because this always returns true, the first onTouch always starts the tap and retains its
     * pointer. Rejection happens only later, through invalidate.
     */
    override fun canStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        // Always return true.  updateGesture will invalidate if the tap is not valid.
        return true
    }

    override fun onStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        gesturePointersUtility.retainPointerId(pointerId)
    }


    override fun updateGesture(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent): Boolean {
        val pointerId = motionEvent.getPointerId(motionEvent.actionIndex)
        val action = motionEvent.actionMasked

        // Events whose action index refers to another finger are ignored, except a cancel.
        if (pointerId == this.pointerId || action == MotionEvent.ACTION_CANCEL) {
            when (action) {
                MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_UP -> {
                        // It will be a tap if the tap has not moved too much from its original hit
                        // location, and the elapsed time between start and up is below the configured maximum.
                        val currentTime = Calendar.getInstance().timeInMillis
                        // A hold of exactly the limit still counts as a tap: down at 1000 ms and
                        // up at 1500 ms completes, while up at 1501 ms invalidates and sends no
                        // finished event.
                        if (currentTime - startTime > MAX_TOUCH_TIME) {
                            invalidate()
                        } else {
                            complete()
                        }
                    }

                MotionEvent.ACTION_MOVE -> {
                    // If the tap's location has moved too much from its original location, make sure
                    // it is invalidated.
                    val currentPosition = GesturePointersUtility.motionEventToPosition(motionEvent, this.pointerId)
                    if (!ViewUtils.isAClick(startPosition.x, startPosition.y, currentPosition.x, currentPosition.y)) {
                        invalidate()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    cancel()
                }
            }
        }
        // A tap never sends update events. Listeners learn of it only through the finished event.
        return false
    }

    /** Called when the gesture is cancelled.  */
    override fun onCancel() {
        gesturePointersUtility.releasePointerId(pointerId)
    }

    /** Called if the gesture has been invalidated before it completed.  */
    override fun onInvalidate() {
        gesturePointersUtility.releasePointerId(pointerId)
    }

    /** Called if the gesture has finished running.  */
    override fun onFinish() {
        gesturePointersUtility.releasePointerId(pointerId)
    }

    val position: Vector3
        get() = Vector3(startPosition)

    companion object {
        // This is compared against a difference of two timeInMillis values, so the unit is
        // milliseconds.
        private const val MAX_TOUCH_TIME = 500 // the maximum amount of time a touch can be down to be considered a tap
    }
}
