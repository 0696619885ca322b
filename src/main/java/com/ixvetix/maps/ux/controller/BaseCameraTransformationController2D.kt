/*
 * Base class for camera controllers that turn one kind of 2D gesture into camera changes. It
 * watches the camera's node lifecycle and its own isEnabled flag, and it subscribes to its
 * recognizer only while both hold. When either stops holding, it unsubscribes and cancels the
 * current gesture. A started gesture becomes the active one if none is active and
 * canStartTransformation accepts it. That gesture's update and finish events then go to
 * onContinueTransformation and onEndTransformation.
 */
package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.ixvetix.maps.ux.gesture.BaseGesture2D
import com.ixvetix.maps.ux.recognizer.BaseGestureRecognizer2D

public abstract class BaseCameraTransformationController2D<T : BaseGesture2D<T>>(
        public val camera: Camera,
        private val gestureRecognizer2D: BaseGestureRecognizer2D<T>
) : BaseGestureRecognizer2D.OnGestureStartedListener<T>, BaseGesture2D.OnGestureEventListener<T>, Node.LifecycleListener {
    /**
     * Last applied value of camera.isActive && isEnabled. updateActiveAndEnabled acts only when
     * this changes, so this class does not add itself as a listener twice.
     */
    private var activeAndEnabled: Boolean = false

    private var currentGesture: T? = null
    public val activeGesture: T?
        get() = currentGesture

    public var isEnabled: Boolean = false
        set(value) {
            field = value
            updateActiveAndEnabled()
        }

    init {
        camera.addLifecycleListener(this)
        // Runs the setter, so the controller connects at once only if the camera is already
        // active; otherwise onActivated connects it later.
        isEnabled = true
    }

    private fun setActiveGesture(gesture: T?) {
        // Detaches from the old gesture first, so that gesture's later events no longer reach this
        // controller.
        currentGesture?.setGestureEventListener(null)

        currentGesture = gesture
        gesture?.setGestureEventListener(this)
    }

    public open fun isTransforming(): Boolean {
        return activeGesture != null
    }

    override fun onUpdated(node: Node, frameTime: FrameTime) {
    }

    override fun onActivated(node: Node) {
        updateActiveAndEnabled()
    }

    override fun onDeactivated(node: Node) {
        updateActiveAndEnabled()
    }

    override fun onGestureStarted(gesture: T) {
        // Only one gesture drives the camera at a time; gestures that start meanwhile are ignored.
        if (isTransforming()) {
            return
        }

        if (canStartTransformation(gesture)) {
            setActiveGesture(gesture)
        }
    }

    override fun onUpdated(gesture: T) {
        onContinueTransformation(gesture)
    }

    override fun onFinished(gesture: T) {
        onEndTransformation(gesture)
        // Cleared after the hook, so activeGesture is still set while onEndTransformation runs.
        setActiveGesture(null)
    }

    private fun updateActiveAndEnabled() {
        val handler = camera.isActive && isEnabled
        if (handler == activeAndEnabled) {
            return
        }

        activeAndEnabled = handler
        if (activeAndEnabled) {
            connectToRecognizer()
        } else {
            disconnectFromRecognizer()
            currentGesture?.cancel()
        }
    }

    private fun connectToRecognizer() {
        gestureRecognizer2D.addOnGestureListener(this)
    }

    private fun disconnectFromRecognizer() {
        gestureRecognizer2D.removeOnGestureListener(this)
    }

    protected abstract fun canStartTransformation(gesture: T): Boolean
    protected abstract fun onContinueTransformation(gesture: T)
    protected abstract fun onEndTransformation(gesture: T)
}
