/*
 * Starts a tap gesture on a down or pointer-down event only when exactly one pointer is on screen,
 * so a finger that lands while another is down starts nothing.
 */
package com.ixvetix.maps.ux.recognizer

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.ux.GesturePointersUtility
import com.ixvetix.maps.ux.gesture.TapGesture2D

class TapGestureRecognizer2D(gesturePointersUtility: GesturePointersUtility) : BaseGestureRecognizer2D<TapGesture2D>(gesturePointersUtility) {
    /**
     * Fixes the type to TapGesture2D so callers can pass a lambda without naming the generic type.
     * addOnGestureListener files it with the started callbacks.
     */
    fun interface OnGestureStartedListener : BaseGestureRecognizer2D.OnGestureStartedListener<TapGesture2D>

    override fun tryCreateGestures(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        if (motionEvent.pointerCount != 1) {
            return
        }

        val eventCode = motionEvent.actionMasked

        if (eventCode != MotionEvent.ACTION_DOWN && eventCode != MotionEvent.ACTION_POINTER_DOWN) {
            return
        }

        gestures.add(TapGesture2D(gesturePointersUtility, hitTestResults, motionEvent))
    }
}
