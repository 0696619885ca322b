/*
 * Draws one map point as a sphere of radius 0.5 made with an unlit material, and hands the shape
 * and a child node to configureNodeAsync during construction.
 */
package com.ixvetix.maps.renderer.renderables.generic

import android.content.Context
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ShapeFactory
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode

class PointRenderableNode(override val context: Context, override val id: String, val point: Geometry.Point) :
    BaseRenderableNode(context, id) {
    private val node = Node()
    private val fillMaterial = UnlitMaterial()

    init {
        configureNode()
        // The sphere sits at the child node's origin, so this position alone puts it on the point.
        // It is set after configureNode, which does not need it.
        localPosition = point.asVector3()
    }

    private fun configureNode() {
        val sphere = ShapeFactory.makeSphere(0.5f, Vector3.zero(), fillMaterial.material)
        configureNodeAsync(node, sphere)
    }
}
