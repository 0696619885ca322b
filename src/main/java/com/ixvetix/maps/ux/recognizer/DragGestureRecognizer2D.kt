/*
 * Starts a new drag gesture on every down or pointer-down event, so each finger that lands gets
 * its own gesture. All other actions reach only gestures the base recognizer already tracks.
 */
package com.ixvetix.maps.ux.recognizer

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.ux.GesturePointersUtility
import com.ixvetix.maps.ux.gesture.DragGesture2D

class DragGestureRecognizer2D(gesturePointersUtility: GesturePointersUtility) : BaseGestureRecognizer2D<DragGesture2D>(gesturePointersUtility) {
    override fun tryCreateGestures(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        val eventCode = motionEvent.actionMasked

        if (eventCode == MotionEvent.ACTION_DOWN || eventCode == MotionEvent.ACTION_POINTER_DOWN) {
            gestures.add(DragGesture2D(gesturePointersUtility, hitTestResults, motionEvent))
        }
    }
}
