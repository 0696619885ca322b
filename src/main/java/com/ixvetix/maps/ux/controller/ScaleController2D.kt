package com.ixvetix.maps.ux.controller

import com.google.ar.sceneform.math.MathHelper
import com.ixvetix.maps.renderer.node.base.BaseTransformableNode2D
import com.ixvetix.maps.ux.IScaleInvariant
import com.ixvetix.maps.ux.gesture.PinchGesture2D
import com.ixvetix.maps.ux.recognizer.PinchGestureRecognizer2D

/**
 * Scales the selected node by each pinch step within [minScale, maxScale]; scale-invariant children
 * get the inverse scale.
 */
class ScaleController2D(
    transformableNode: BaseTransformableNode2D, gestureRecognizer: PinchGestureRecognizer2D
) : BaseTransformationController2D<PinchGesture2D>(transformableNode, gestureRecognizer) {
    var minScale = 0.75f
    var maxScale = 1.75f

    override fun canStartTransformation(gesture: PinchGesture2D): Boolean = transformableNode.isSelected

    override fun onContinueTransformation(gesture: PinchGesture2D) {
        val current = transformableNode.localScale
        val scale = MathHelper.clamp(current.x * gesture.scale, minScale, maxScale)
        gesture.restart()
        transformableNode.localScale = current.apply { set(scale, scale, z) }
        transformableNode.children.filterIsInstance<IScaleInvariant>()
            .forEach { it.onScaleInvariant(current.apply { set(1f / scale, 1f / scale, z) }) }
    }

    override fun onEndTransformation(gesture: PinchGesture2D) {}
}
