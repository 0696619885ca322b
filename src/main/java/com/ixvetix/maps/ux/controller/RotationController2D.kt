package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.renderer.IRotationConsumer
import com.ixvetix.maps.renderer.node.base.BaseTransformableNode2D
import com.ixvetix.maps.ux.IRotateInvariant
import com.ixvetix.maps.ux.gesture.TwistGesture2D
import com.ixvetix.maps.ux.recognizer.TwistGestureRecognizer2D

// This basic rotation controller is for two-finger twist on the Z axis for "Selection"
// It also counter-rotates the eligible children of the selected node
class RotationController2D(
    transformableNode: BaseTransformableNode2D, gestureRecognizer: TwistGestureRecognizer2D
) : BaseTransformationController2D<TwistGesture2D>(transformableNode, gestureRecognizer) {
    var rotation = Quaternion.identity()
        private set
    private val rotationRateDegrees = 1.5f

    public override fun canStartTransformation(gesture: TwistGesture2D): Boolean {
        // Twists are ignored unless the node is selected.
        return transformableNode.isSelected
    }

    public override fun onContinueTransformation(gesture: TwistGesture2D) {
        // The twist is amplified by rotationRateDegrees, so a 10 degree twist turns the node 15
        // degrees.
        val rotationAmount = (gesture.deltaRotationDegrees * rotationRateDegrees).toFloat()
        val rotationDelta = Quaternion(Vector3.forward(), rotationAmount)
        val oldRotation = transformableNode.localRotation
        // Multiplying on the right applies the delta in the node's own frame, composing it onto
        // the current rotation.
        rotation = Quaternion.multiply(oldRotation, rotationDelta)
        transformableNode.localRotation = rotation

        // Rotation-invariant children are counter-rotated so they stay upright;
        // while an active rotation consumer is present, the remaining children are too
        transformableNode.children
            .filterIsInstance<IRotateInvariant>()
            .forEach { child -> child.onRotationInvariant(rotation.inverted()) }
        // Plain children are counter-rotated only while some child is an active rotation consumer.
        // Consumers and invariant children are left out here.
        if (transformableNode.children.any { it is IRotationConsumer && it.isActive }) {
            transformableNode.children
                .filterNot { it is IRotateInvariant || it is IRotationConsumer }
                .forEach { it.localRotation = rotation.inverted() }
        }
    }

    public override fun onEndTransformation(gesture: TwistGesture2D) {
        // Do nothing
    }

}
