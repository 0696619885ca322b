/*
 * Builds one flat, unlit fill mesh from a scene object's multipolygon and hands it to the base
 * node, which attaches it asynchronously. `node` and `fillMaterial` are declared above the `init`
 * block, so they already exist when `configureNode` runs during construction. Styling only
 * recolours the shared material and never rebuilds the mesh.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode

class CoverageRenderableNode(
    override val context: Context,
    override val id: String,
    val multiPolygon: Geometry.MultiPolygon,
    override val stylableType: String
) : BaseRenderableNode(context, id), Stylable {

    private val node = Node()
    private val fillMaterial = UnlitMaterial()

    init {
        configureNode()
    }

    /**
     * Accepts only scene objects whose geometry is a MultiPolygon; any other geometry, or null,
     * makes `error` throw IllegalStateException before the node is built.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        sceneObject.geometry as? Geometry.MultiPolygon ?: error("Required value was null."),
        sceneObject.type
    )


    private fun configureNode() {
        // With no polygons there is nothing to triangulate, so the node is left without a
        // renderable.
        if (multiPolygon.polygons.isEmpty()) {
            Log.e(getLogTag(), "Unable to configure node to make renderable: polygons is empty")
            return
        }
        val meshData = multiPolygon.meshData()
        // The whole mesh uses one submesh bound to `fillMaterial`, so a later colour change covers
        // every polygon.
        val submeshes = listOf(meshData.buildSubmesh(fillMaterial.material))
        val renderable = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(node, renderable)
    }

    override fun update(style: Style) {
        // A null fillColor keeps the current colour.
        style.fillColor?.also { fillMaterial.color = it }
    }
}
