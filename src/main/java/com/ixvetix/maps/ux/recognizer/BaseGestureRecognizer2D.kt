/*
 * Keeps a list of active 2D gestures of one type and reports their progress to registered
 * listeners. For each touch event, the subclass's tryCreateGestures may first add new gestures.
 * Every tracked gesture then runs its own onTouch, and at most one started, moved or finished
 * callback fires for it. Finished or invalidated gestures are dropped at the end of the event.
 */
package com.ixvetix.maps.ux.recognizer

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.ux.GesturePointersUtility
import com.ixvetix.maps.ux.gesture.BaseGesture2D

abstract class BaseGestureRecognizer2D<T : BaseGesture2D<T>>(
        protected val gesturePointersUtility: GesturePointersUtility) {

    protected val gestures = ArrayList<T>()
    private val gestureStartedListeners = ArrayList<OnGestureStartedListener<T>>()
    private val gestureMovedListeners = ArrayList<OnGestureMovedListener<T>>()
    private val gestureFinishedListeners = ArrayList<OnGestureFinishedListener<T>>()

    interface OnGestureListener<T : BaseGesture2D<T>>

    fun interface OnGestureStartedListener<T : BaseGesture2D<T>> : OnGestureListener<T> {
        fun onGestureStarted(gesture: T)
    }

    fun interface OnGestureMovedListener<T : BaseGesture2D<T>> : OnGestureListener<T> {
        fun onGestureMoved(gesture: T)
    }

    fun interface OnGestureFinishedListener<T : BaseGesture2D<T>> : OnGestureListener<T> {
        fun onGestureFinished(gesture: T)
    }

    /**
     * A listener that implements several callback interfaces is added to each matching list. The
     * lists don't check for duplicates, so adding the same listener twice makes it fire twice.
     */
    fun addOnGestureListener(listener: OnGestureListener<T>) {
        if (listener is OnGestureStartedListener<*>) {
            this.gestureStartedListeners.add(listener as OnGestureStartedListener<T>)
        }

        if (listener is OnGestureMovedListener<*>) {
            this.gestureMovedListeners.add(listener as OnGestureMovedListener<T>)
        }

        if (listener is OnGestureFinishedListener<*>) {
            this.gestureFinishedListeners.add(listener as OnGestureFinishedListener<T>)
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    fun removeOnGestureListener(listener: OnGestureListener<T>) {
        if (listener is OnGestureStartedListener<*>) {
            this.gestureStartedListeners.remove(listener as OnGestureStartedListener<T>)
        }

        if (listener is OnGestureMovedListener<*>) {
            this.gestureMovedListeners.remove(listener as OnGestureMovedListener<T>)
        }

        if (listener is OnGestureFinishedListener<*>) {
            this.gestureFinishedListeners.remove(listener as OnGestureFinishedListener<T>)
        }
    }

    fun onTouch(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // Creation runs before the loop, so a gesture made from this down event also receives this
        // same event.
        tryCreateGestures(hitTestResults, motionEvent)
        val size = this.gestures.size
        for (i in 0 until size) {
            val gesture = this.gestures[i]

            gesture.onTouch(hitTestResults, motionEvent)
            // These checks exclude each other and run in this order. A gesture that is both
            // justStarted and hasFinished on one event gets only the started callback before it is
            // removed.
            if (gesture.justStarted) {
                dispatchGestureStarted(gesture)
            } else if (gesture.hasFinished) {
                dispatchGestureFinished(gesture)
            } else if (gesture.hasStarted) {
                dispatchGestureMoved(gesture)
            }
        }

        removeFinishedGestures()
    }

    private fun dispatchGestureStarted(gesture: T) {
        for (listener in gestureStartedListeners) {
            listener.onGestureStarted(gesture)
        }
    }

    private fun dispatchGestureMoved(gesture: T) {
        for (listener in gestureMovedListeners) {
            listener.onGestureMoved(gesture)
        }
    }

    private fun dispatchGestureFinished(gesture: T) {
        for (listener in gestureFinishedListeners) {
            listener.onGestureFinished(gesture)
        }
    }

    private fun removeFinishedGestures() {
        // Walks backwards so removeAt doesn't shift indices not yet visited. For example, if
        // gestures 0 and 1 of three have finished, it checks 2, then removes 1, then removes 0.
        for (i in gestures.indices.reversed()) {
            val gesture = gestures[i]
            if (gesture.hasFinished || gesture.wasInvalidated) {
                gestures.removeAt(i)
            }
        }
    }

    protected abstract fun tryCreateGestures(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent)
}
