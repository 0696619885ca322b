/*
 * Gives a 2D transformable node drag, pinch and twist handling. It builds one controller per
 * gesture recognizer of the shared transformation system, binds each controller to this node, and
 * registers each with the base class.
 */
package com.ixvetix.maps.renderer.node.base

import com.ixvetix.maps.ux.TransformationSystem2D
import com.ixvetix.maps.ux.controller.RotationController2D
import com.ixvetix.maps.ux.controller.ScaleController2D
import com.ixvetix.maps.ux.controller.TranslationController2D

open class TransformableNode2D (transformationSystem2D: TransformationSystem2D) : BaseTransformableNode2D(transformationSystem2D) {
    val translationController = TranslationController2D(this, transformationSystem2D.dragRecognizer)
    val scaleController = ScaleController2D(this, transformationSystem2D.pinchRecognizer)
    val rotationController = RotationController2D(this, transformationSystem2D.twistRecognizer)

    init {
        addTransformationController(translationController)
        addTransformationController(scaleController)
        addTransformationController(rotationController)
    }
}
