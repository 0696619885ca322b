/*
 * Turns one polygon into a renderable during construction. meshData derives mesh data from the
 * polygon, and buildSubmesh pairs that data with the unlit fill material. The resulting
 * RenderableDefinition goes to configureNodeAsync together with a child node.
 */
package com.ixvetix.maps.renderer.renderables.generic

import android.content.Context
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode

class PolygonRenderableNode(override val context: Context, override val id: String, val polygon: Geometry.Polygon) :
    BaseRenderableNode(context, id) {

    private val node = Node()
    private val fillMaterial = UnlitMaterial()

    init {
        // Runs in init, so the polygon property is already set. No position is assigned here, so
        // placement comes from the mesh data and the parent.
        configureNode()
    }

    private fun configureNode() {
        val meshData = meshData(polygon)
        val submeshes = listOf(buildSubmesh(meshData, fillMaterial.material))

        // The submesh and the vertex list both come from the same meshData value, so they describe
        // the same mesh.
        val renderable =
            RenderableDefinition.builder().setSubmeshes(submeshes).setVertices(meshData.meshVertices)
                .build()

        configureNodeAsync(node, renderable)
    }
}
