/*
 * Adds a PinchGesture2D candidate to gestures whenever a second pointer goes down with exactly two
 * pointers down, passing along that event's hit results. A third finger going down creates no
 * candidate.
 */
package com.ixvetix.maps.ux.recognizer

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.ux.GesturePointersUtility
import com.ixvetix.maps.ux.gesture.PinchGesture2D

class PinchGestureRecognizer2D(gesturePointersUtility: GesturePointersUtility) : BaseGestureRecognizer2D<PinchGesture2D>(gesturePointersUtility) {
    override fun tryCreateGestures(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        // A second finger down opens a pinch candidate over the first two pointers.
        if (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN && motionEvent.pointerCount == 2) {
            gestures.add(PinchGesture2D(gesturePointersUtility, hitTestResults, motionEvent))
        }
    }
}
