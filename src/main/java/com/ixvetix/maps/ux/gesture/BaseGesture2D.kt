package com.ixvetix.maps.ux.gesture

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Node
import com.ixvetix.maps.ux.GesturePointersUtility

/**
 * The base class for all gesture implementations.
 */
abstract class BaseGesture2D<T: BaseGesture2D<T>>(
    protected val gesturePointersUtility: GesturePointersUtility
) {
    private var eventListener: OnGestureEventListener<T>? = null

    @get:JvmName("hasStarted")
    var hasStarted = false
        private set
    @get:JvmName("hasFinished")
    var hasFinished = false
        private set
    @get:JvmName("justStarted")
    var justStarted = false
        private set
    @get:JvmName("wasCancelled")
    var wasCancelled = false
        private set
    @get:JvmName("wasInvalidated")
    var wasInvalidated = false
        private set

    /**
     * The scene nodes that the current touch event is affecting.
     */
    var targetNodes: List<Node> = listOf()

    fun inchesToPixels(inches: Float): Float {
        return gesturePointersUtility.inchesToPixels(inches)
    }

    fun pixelsToInches(pixels: Float): Float {
        return gesturePointersUtility.pixelsToInches(pixels)
    }

    /**
     * Registers a GestureEventListener which listens to events on
     * this gesture.
     */
    fun setGestureEventListener(listener: OnGestureEventListener<T>?) {
        eventListener = listener
    }

    /**
     * Notifies the gesture when a touch event occurs.  Each gesture
     * has its own criteria for determining when it should begin, update, or end, which is
     * implemented by the specific gesture.
     */
    fun onTouch(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // A gesture starts at most once. The event that starts it goes only to onStart, so no
        // update event is sent for that event.
        if (!hasStarted && canStart(hitTestResults, motionEvent)) {
            start(hitTestResults, motionEvent)
        } else {
            // This clears justStarted on the touch after the start, so the flag marks only the
            // event that started the gesture.
            justStarted = false
            if (hasStarted && updateGesture(hitTestResults, motionEvent)) {
                dispatchUpdateEvent()
            }
        }
    }

    fun cancel() {
        // Cancelling sets hasFinished through complete. onFinish and the finished event run only
        // if the gesture had started, so a gesture cancelled before starting notifies no listener.
        wasCancelled = true
        onCancel()
        complete()
    }

    fun invalidate() {
        // Unlike cancel, invalidation leaves hasFinished false and sends no event. Any cleanup is
        // left to onInvalidate.
        wasInvalidated = true
        onInvalidate()
    }

    protected fun complete() {
        hasFinished = true
        if (hasStarted) {
            onFinish()
            dispatchFinishedEvent()
        }
    }

    private fun start(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // The flags are set before onStart, so the subclass already sees hasStarted and
        // justStarted as true.
        hasStarted = true
        justStarted = true
        onStart(hitTestResults, motionEvent)
    }

    /** Called whenever a motion event occurs that may start this gesture.  */
    protected abstract fun canStart(
        hitTestResults: List<HitTestResult>,
        motionEvent: MotionEvent
    ): Boolean

    /** Called if the gesture has started.  */
    protected abstract fun onStart(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent)

    /**
     * Called whenever a motion event occurs that is being watched by this gesture.  Returns true
     * if the update was successful and the update event should be sent out.
     */
    protected abstract fun updateGesture(
        hitTestResults: List<HitTestResult>,
        motionEvent: MotionEvent
    ): Boolean

    /**
     * Called when the gesture is cancelled before it had completely finished as a result of an
     * exceptional event.
     */
    protected abstract fun onCancel()

    /** Called if the gesture has been invalidated before it completed. */
    protected abstract fun onInvalidate()

    /** Called if the gesture has finished running.  */
    protected abstract fun onFinish()

    /**
     * Helper for casting "this" to the generic type parameter correctly. Should always just do:
     * protected final MyType getSelf() { return this; }
     */
    protected abstract fun getSelf(): T

    private fun dispatchUpdateEvent() {
        // getSelf supplies the concrete type, so listeners receive T without a cast. With no
        // listener registered, the event is dropped.
        eventListener?.onUpdated(getSelf())
    }

    private fun dispatchFinishedEvent() {
        eventListener?.onFinished(getSelf())
    }

    /** Used to indicate important events that happen while a gesture is running.  */
    interface OnGestureEventListener<T: BaseGesture2D<T>> {
        fun onUpdated(gesture: T)
        fun onFinished(gesture: T)
    }
}
