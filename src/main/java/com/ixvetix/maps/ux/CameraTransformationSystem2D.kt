/*
 * Routes raw touch events to 2D gesture recognizers and wires two camera controllers to them. The
 * drag, pinch and twist recognizers share one GesturePointersUtility built from the display
 * metrics, and init registers them in that order. The translation controller listens to the drag
 * recognizer and the rotation controller listens to the twist recognizer. Each controller
 * subscribes itself only while the camera is active. Callers must feed every MotionEvent and its
 * hit-test results to onTouch so the recognizers can track gestures.
 */
package com.ixvetix.maps.ux

import android.util.DisplayMetrics
import android.view.MotionEvent

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.ux.controller.CameraRotationController2D
import com.ixvetix.maps.ux.controller.CameraTranslationController2D
import com.ixvetix.maps.ux.recognizer.BaseGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.DragGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.PinchGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.TwistGestureRecognizer2D

public class CameraTransformationSystem2D(displayMetrics: DisplayMetrics, camera: Camera) {
    private val gesturePointersUtility = GesturePointersUtility(displayMetrics)
    public val dragRecognizer: DragGestureRecognizer2D = DragGestureRecognizer2D(gesturePointersUtility)
    public val pinchRecognizer: PinchGestureRecognizer2D = PinchGestureRecognizer2D(gesturePointersUtility)
    public val twistRecognizer: TwistGestureRecognizer2D = TwistGestureRecognizer2D(gesturePointersUtility)
    /**
     * Dispatch list: onTouch walks it in insertion order, so the built-in recognizers come before
     * any that are added later.
     */
    private val recognizers = ArrayList<BaseGestureRecognizer2D<*>>()

    public val translationController: CameraTranslationController2D = CameraTranslationController2D(camera, dragRecognizer)
    public val rotationController: CameraRotationController2D = CameraRotationController2D(camera, twistRecognizer)

    init {
        addGestureRecognizer(dragRecognizer)
        addGestureRecognizer(pinchRecognizer)
        addGestureRecognizer(twistRecognizer)
    }

    public fun addGestureRecognizer(gestureRecognizer2D: BaseGestureRecognizer2D<*>) {
        recognizers.add(gestureRecognizer2D)
    }

    public fun removeGestureRecognizer(gestureRecognizer2D: BaseGestureRecognizer2D<*>) {
        // ArrayList.remove drops only the first matching entry, so a recognizer added twice still
        // gets each event once after one removal.
        recognizers.remove(gestureRecognizer2D)
    }

    public fun onTouch(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        for (i in 0 until recognizers.size) {
            recognizers[i].onTouch(hitTestResults, motionEvent)
        }
    }

}
