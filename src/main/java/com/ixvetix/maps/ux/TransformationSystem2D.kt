package com.ixvetix.maps.ux

import android.util.DisplayMetrics
import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.ixvetix.maps.renderer.node.base.BaseTransformableNode2D
import com.ixvetix.maps.ux.recognizer.DragGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.PinchGestureRecognizer2D
import com.ixvetix.maps.ux.recognizer.TwistGestureRecognizer2D

/**
 * The drag, pinch and twist recognizers that transformable nodes share, and the one selected node
 * that they act on.
 */
class TransformationSystem2D(displayMetrics: DisplayMetrics) {
    private val gesturePointersUtility = GesturePointersUtility(displayMetrics)
    val dragRecognizer = DragGestureRecognizer2D(gesturePointersUtility)
    val pinchRecognizer = PinchGestureRecognizer2D(gesturePointersUtility)
    val twistRecognizer = TwistGestureRecognizer2D(gesturePointersUtility)

    var selectedNode: BaseTransformableNode2D? = null
        private set

    /** Selecting null clears the selection; a node that is transforming keeps it. */
    fun selectNode(node: BaseTransformableNode2D?): Boolean {
        if (selectedNode?.isTransforming() == true) return false
        selectedNode = node
        return true
    }

    fun onTouch(hitTestResults: List<HitTestResult>, motionEvent: MotionEvent) {
        dragRecognizer.onTouch(hitTestResults, motionEvent)
        pinchRecognizer.onTouch(hitTestResults, motionEvent)
        twistRecognizer.onTouch(hitTestResults, motionEvent)
    }
}
