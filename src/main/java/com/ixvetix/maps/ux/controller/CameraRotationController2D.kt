/*
 * Rotates in response to twist gestures by scaling each twist step by a fixed rate and turning it
 * about the forward axis. When any active child of the camera implements IRotationConsumer, the
 * rotation goes to those children's world rotation instead of the camera. The resulting quaternion
 * is kept in rotation.
 */
package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.renderer.IRotationConsumer
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.ux.gesture.TwistGesture2D
import com.ixvetix.maps.ux.recognizer.TwistGestureRecognizer2D

public class CameraRotationController2D(
        camera: Camera,
        gestureRecognizer: TwistGestureRecognizer2D
) : BaseCameraTransformationController2D<TwistGesture2D>(camera, gestureRecognizer) {
    private val rotationRateDegrees = 1.5f

    public var rotation: Quaternion = Quaternion.identity()
        private set

    public override fun canStartTransformation(gesture: TwistGesture2D): Boolean {
        return true
    }

    public override fun onContinueTransformation(gesture: TwistGesture2D) {
        // A rate of 1.5 turns a 10 degree twist step into 15 degrees about the forward axis.
        val angle = (rotationRateDegrees * gesture.deltaRotationDegrees).toFloat()
        val localRotation = Quaternion(Vector3.forward(), angle)

        // While any rotation consumer child is active, rotate the consumers rather than the camera
        if (camera.children.any { it is IRotationConsumer && it.isActive }) {
            for (sceneNode in camera.children.mapNotNull { it as? IRotationConsumer }) {
                // Consumers that are not SceneNodes are skipped. With several consumers, rotation
                // ends up holding the last one's new world rotation.
                if (sceneNode is SceneNode) {
                    rotation = Quaternion.multiply(sceneNode.worldRotation, localRotation)
                    sceneNode.worldRotation = rotation
                }
            }

            return
        }

        camera.scene?.let {
        }
    }

    public override fun onEndTransformation(gesture: TwistGesture2D) {
    }
}
