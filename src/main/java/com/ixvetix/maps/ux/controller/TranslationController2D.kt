/*
 * Moves a 2D node in its local space from drag gestures, easing toward a target each frame. Drag
 * updates compute the target, and onUpdated interpolates the node's position toward it, snapping
 * once within 0.01. After each step, every ITranslateInvariant child is given the negated x/y
 * offset. A pending target keeps isTransforming true until the node arrives or the drag ends.
 */
package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.MathHelper
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.renderer.node.base.BaseTransformableNode2D
import com.ixvetix.maps.ux.ITranslateInvariant
import com.ixvetix.maps.ux.gesture.DragGesture2D
import com.ixvetix.maps.ux.recognizer.DragGestureRecognizer2D
import kotlin.math.abs

class TranslationController2D(
    transformableNode: BaseTransformableNode2D, gestureRecognizer: DragGestureRecognizer2D
) : BaseTransformationController2D<DragGesture2D>(transformableNode, gestureRecognizer) {

    private val initialForwardInLocal = Vector3()
    /**
     * Null when idle. It is cleared when the gesture ends or the node reaches it, which makes
     * updatePosition return early.
     */
    private var desiredLocalPosition: Vector3? = null

    override fun onUpdated(node: Node, frameTime: FrameTime) {
        updatePosition(frameTime)
    }

    override fun isTransforming(): Boolean {
        return super.isTransforming() || desiredLocalPosition != null
    }

    override fun onContinueTransformation(gesture: DragGesture2D) {
        // The target is the drag delta divided by 10 with y negated, keeping the node's depth; a
        // delta of (50, 20) gives (5, -2, z).
        desiredLocalPosition = Vector3(gesture.delta.x / 10f, -gesture.delta.y / 10f,
                transformableNode.localPosition.z)
    }

    override fun onEndTransformation(gesture: DragGesture2D) {
        desiredLocalPosition = null
    }

    private fun updatePosition(frameTime: FrameTime) {
        val desiredLocalPositionCopy = desiredLocalPosition ?: return
        val currentLocalPosition = transformableNode.localPosition
        // The fraction moved per frame is deltaSeconds × 1, capped at 1; at 16 ms the node covers
        // 1.6% of the remaining distance, and a frame of 1 s or longer lands on the target.
        val newLocalPosition = Vector3.lerp(
                currentLocalPosition,
                desiredLocalPositionCopy,
                MathHelper.clamp(frameTime.deltaSeconds * LERP_SPEED, 0.0f, 1.0f)
        )

        // Close enough to the target: snap to it and stop interpolating
        val position = if (abs(Vector3.subtract(desiredLocalPositionCopy, newLocalPosition)
                        .length()) <= POSITION_LENGTH_THRESHOLD
        ) {
            desiredLocalPosition = null
            // In the snap case the exact target is used, so the node never stays just short of it.
            desiredLocalPositionCopy
        } else {
            newLocalPosition
        }
        transformableNode.localPosition = position

        // Pass the inverted x/y offset to all children that implement ITranslateInvariant
        transformableNode.children
            .filterIsInstance<ITranslateInvariant>()
            .forEach {
                // Children receive the node's position with x and y negated and z unchanged; a
                // node at (5, -2, z) sends (-5, 2, z). This runs on every frame with a pending
                // target, including the final snap.
                it.onTranslateInvariant(Vector3(-position.x,
                        -position.y,
                        position.z))
            }
    }

    override fun canStartTransformation(gesture: DragGesture2D): Boolean {
        // Unlike the camera controller, a new drag is accepted without checking isTransforming.
        return true
    }

    companion object {
        private const val POSITION_LENGTH_THRESHOLD = 1.0e-2f
        private const val LERP_SPEED = 1f
    }
}
