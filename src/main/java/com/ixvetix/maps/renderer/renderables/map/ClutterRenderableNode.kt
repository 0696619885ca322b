/*
 * Draws a clutter area by putting all polygons of a multipolygon into one mesh with a single unlit
 * fill material. The mesh is built once during construction and handed with a child node to
 * configureNodeAsync. An empty polygon list is logged and leaves the node with no renderable.
 * Styling changes only the fill colour, by setting it on the material the mesh was built with.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.ui.extensions.logTag
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode

class ClutterRenderableNode(override val context: Context, override val id: String, val multiPolygon: Geometry.MultiPolygon) :
    BaseRenderableNode(context, id),
    Stylable {

    private val node = Node()
    private val fillMaterial = UnlitMaterial()

    override val stylableType: String
        get() = "Clutter"

    /**
     * Throws IllegalArgumentException when the scene object's geometry is not a MultiPolygon.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        requireNotNull(sceneObject.geometry as? Geometry.MultiPolygon)
    )

    init {
        configureNode()
    }

    private fun configureNode() {
        // The check happens before meshData is called, so an empty multipolygon never reaches mesh
        // building.
        if (multiPolygon.polygons.isEmpty()) {
            Log.e(logTag, "Unable to configure node to make renderable: polygons is empty")
        } else {
            val meshData = meshData(multiPolygon)
            val submeshes = listOf(buildSubmesh(meshData, fillMaterial.material))

            val renderable =
                RenderableDefinition.builder().setSubmeshes(submeshes).setVertices(meshData.meshVertices)
                    .build()

            configureNodeAsync(node, renderable)
        }
    }

    /**
     * Only fillColor is read and any other style field is ignored. A null fill colour leaves the
     * material unchanged.
     */
    override fun update(style: Style) {
        style.fillColor?.let {
            fillMaterial.color = it
        }
    }
}
