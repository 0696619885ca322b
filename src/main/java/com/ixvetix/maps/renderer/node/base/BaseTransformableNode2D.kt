package com.ixvetix.maps.renderer.node.base

import com.google.ar.sceneform.Node
import com.ixvetix.maps.ux.TransformationSystem2D
import com.ixvetix.maps.ux.controller.BaseTransformationController2D

/**
 * A node that the controllers added to it move, scale and turn while it is selected in its
 * transformation system.
 */
open class BaseTransformableNode2D(val transformationSystem: TransformationSystem2D) : Node() {
    private val controllers = ArrayList<BaseTransformationController2D<*>>()

    val isSelected: Boolean
        get() = transformationSystem.selectedNode === this

    fun select(): Boolean = transformationSystem.selectNode(this)

    fun isTransforming(): Boolean = controllers.any { it.isTransforming() }

    fun addTransformationController(controller: BaseTransformationController2D<*>) {
        controllers.add(controller)
    }

    fun removeTransformationController(controller: BaseTransformationController2D<*>) {
        controllers.remove(controller)
    }
}
