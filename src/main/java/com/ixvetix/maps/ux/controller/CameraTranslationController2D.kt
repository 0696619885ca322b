/*
 * Pans the camera in its parent's local space from drag gestures. Each drag update sets a target
 * position, and every frame onUpdated moves the camera part of the way toward it. Once the camera
 * is within 0.01 of the target, it snaps there and the target is cleared. While a target is
 * pending, isTransforming stays true, so a new drag cannot start until the camera settles or the
 * gesture ends.
 */
package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.MathHelper
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.ux.gesture.DragGesture2D
import com.ixvetix.maps.ux.recognizer.DragGestureRecognizer2D
import kotlin.math.abs

class CameraTranslationController2D(
        camera: Camera, gestureRecognizer: DragGestureRecognizer2D
) : BaseCameraTransformationController2D<DragGesture2D>(camera, gestureRecognizer) {

    private val initialForwardInLocal = Vector3()
    /**
     * Null when no movement is pending. It is set by drag updates and cleared when the gesture
     * ends or the camera arrives.
     */
    private var desiredLocalPosition: Vector3? = null

    override fun onUpdated(node: Node, frameTime: FrameTime) {
        updatePosition(frameTime)
    }

    override fun isTransforming(): Boolean {
        return super.isTransforming() || desiredLocalPosition != null
    }

    override fun canStartTransformation(gesture: DragGesture2D): Boolean {
        if (isTransforming()) {
            return false
        }

        val worldForward = camera.forward
        val cameraParentNode = camera.parent
        if (cameraParentNode != null) {
            initialForwardInLocal.set(cameraParentNode.worldToLocalDirection(worldForward))
        } else {
            initialForwardInLocal.set(worldForward)
        }
        return true
    }

    override fun onContinueTransformation(gesture: DragGesture2D) {
        // The target is the drag delta divided by 5 with x negated, keeping the camera's depth; a
        // delta of (50, 20) gives (-10, 4, z).
        desiredLocalPosition = Vector3(-gesture.delta.x / 5f,
                                       gesture.delta.y / 5f,
                                       camera.localPosition.z)
    }

    override fun onEndTransformation(gesture: DragGesture2D) {
        // Clearing the target leaves the camera wherever interpolation had reached.
        desiredLocalPosition = null
    }

    private fun updatePosition(frameTime: FrameTime) {
        val desiredLocalPositionCopy = desiredLocalPosition ?: return
        val currentLocalPosition = camera.localPosition
        // The fraction moved per frame is deltaSeconds × 0.5, capped at 1; at 16 ms that is 0.008,
        // and a frame of 2 s or more jumps straight to the target.
        val newLocalPosition = Vector3.lerp(
                currentLocalPosition,
                desiredLocalPositionCopy,
                MathHelper.clamp(frameTime.deltaSeconds * LERP_SPEED, 0.0f, 1.0f))

        // Close enough to the target: snap to it and stop interpolating
        val position = if (abs(Vector3.subtract(desiredLocalPositionCopy, newLocalPosition)
                        .length()) <= POSITION_LENGTH_THRESHOLD) {
            desiredLocalPosition = null
            null
        } else {
            newLocalPosition
        }
        // A null position means the snap case, which places the camera exactly on the target.
        camera.localPosition = position ?: desiredLocalPositionCopy
    }

    companion object {
        private const val POSITION_LENGTH_THRESHOLD = 1.0e-2f
        private const val LERP_SPEED = 0.5f
    }
}
