package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.ixvetix.maps.renderer.node.base.BaseTransformableNode2D
import com.ixvetix.maps.ux.gesture.BaseGesture2D
import com.ixvetix.maps.ux.recognizer.BaseGestureRecognizer2D

/**
 * Drives one transformable node from one recognizer's gestures while the node is active. At most
 * one gesture is followed at a time.
 */
abstract class BaseTransformationController2D<T : BaseGesture2D<T>>(
    val transformableNode: BaseTransformableNode2D,
    private val gestureRecognizer2D: BaseGestureRecognizer2D<T>
) : BaseGestureRecognizer2D.OnGestureStartedListener<T>, BaseGesture2D.OnGestureEventListener<T>, Node.LifecycleListener {

    private var activeAndEnabled = false

    var activeGesture: T? = null
        private set

    var isEnabled: Boolean = false
        set(value) {
            field = value
            updateActiveAndEnabled()
        }

    init {
        transformableNode.addLifecycleListener(this)
        isEnabled = true
    }

    open fun isTransforming(): Boolean = activeGesture != null

    override fun onActivated(node: Node) = updateActiveAndEnabled()

    override fun onUpdated(node: Node, frameTime: FrameTime) {}

    override fun onDeactivated(node: Node) = updateActiveAndEnabled()

    override fun onGestureStarted(gesture: T) {
        if (isTransforming() || !canStartTransformation(gesture)) return
        activeGesture?.setGestureEventListener(null)
        activeGesture = gesture
        gesture.setGestureEventListener(this)
    }

    override fun onUpdated(gesture: T) = onContinueTransformation(gesture)

    override fun onFinished(gesture: T) {
        onEndTransformation(gesture)
        activeGesture?.setGestureEventListener(null)
        activeGesture = null
    }

    private fun updateActiveAndEnabled() {
        val value = transformableNode.isActive && isEnabled
        if (value == activeAndEnabled) return
        activeAndEnabled = value
        if (value) {
            gestureRecognizer2D.addOnGestureListener(this)
        } else {
            gestureRecognizer2D.removeOnGestureListener(this)
            activeGesture?.cancel()
        }
    }

    protected abstract fun canStartTransformation(gesture: T): Boolean
    protected abstract fun onContinueTransformation(gesture: T)
    protected abstract fun onEndTransformation(gesture: T)
}
