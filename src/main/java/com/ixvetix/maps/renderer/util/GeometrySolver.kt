/*
 * Tests whether a hit point falls inside a scene node's polygon using only the point's x and y, so
 * the z value is dropped.
 */
package com.ixvetix.maps.renderer.util

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.node.base.SceneNode

object GeometrySolver {

    fun hitResultContainedInGeometry(node: Node, point: Vector3): Boolean {
        val geometry = PointGeometry(point.x.toDouble(), point.y.toDouble())
        // A node that is not a SceneNode, or whose geometry is not a polygon, never counts as hit.
        return if (node is SceneNode) {
            val sceneNodeGeometry = node.geometry
            sceneNodeGeometry is PolygonGeometry && sceneNodeGeometry.contains(geometry)
        } else {
            false
        }
    }
}
