/*
 * Renders a carpet-textured floor area from a multipolygon, using `FloorTypeCarpetMaterial` for
 * the single submesh. Before the renderable is built, texture coordinates are written into the
 * mesh's vertices, derived from each vertex position relative to the mesh's bounding-box centre.
 * This node has no styling; it only exposes the multipolygon's bounding box and circle.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.renderer.materials.FloorTypeCarpetMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.boundingCircle

class FloorTypeCarpetRenderableNode(
    override val context: Context,
    override val id: String,
    val multiPolygon: Geometry.MultiPolygon
) : BaseRenderableNode(context, id) {

    companion object {
        /**
         * Offset added to every v coordinate after centring.
         */
        private const val UV_Y_CORRECTION = 1.0F
    }

    private val node = Node()
    /**
     * Created from the node's context and shared by the single submesh built in `configureNode`.
     */
    private val wrappedMaterial = FloorTypeCarpetMaterial(context)

    init {
        configureNode()
    }

    constructor(context: Context, sceneObject: SceneObject) : this(
        context,//context
        sceneObject.id,//id
        sceneObject.geometry as? Geometry.MultiPolygon ?: error("Required value was null.")
    )

    private fun configureNode() {
        if (multiPolygon.polygons.isEmpty()) {
            Log.globalLogger
                .e(getLogTag(), "Unable to configure node to make renderable: polygons is empty")
            return
        }
        val meshData = multiPolygon.meshData()
        val submeshes = listOf(meshData.buildSubmesh(wrappedMaterial.material))
        // Writes UVs into the same vertex objects that `setVertices` receives next, so this step
        // has to come before the renderable is built.
        fillUvCoordinates(meshData.meshVertices)
        val renderable = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(node, renderable)
    }

    override fun boundingBox(): Geometry.BoundingBox = multiPolygon.boundingBox

    override fun boundingCircle() = multiPolygon.boundingCircle()

    /**
     * Uses the x/y extent of the vertices to centre the coordinates. UVs stay in position units
     * and are not scaled to 0..1. Example: x spans 2 to 6 and y spans 0 to 4, so the centre is (4,
     * 2). The vertex (6, 4) then gets uv (2, 4 − 2 + 1) = (2, 3). On an empty list the second loop
     * writes nothing.
     */
    private fun fillUvCoordinates(meshVertices: List<Vertex>) {
        var minX = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        meshVertices.forEach { vertex ->
            minX = minX.coerceAtMost(vertex.position.x)
            maxX = maxX.coerceAtLeast(vertex.position.x)
            minY = minY.coerceAtMost(vertex.position.y)
            maxY = maxY.coerceAtLeast(vertex.position.y)
        }
        val centreX = (minX + maxX) / 2
        val centreY = (minY + maxY) / 2
        meshVertices.forEach { vertex ->
            vertex.uvCoordinate =
                Vertex.UvCoordinate(vertex.position.x - centreX, vertex.position.y - centreY+ UV_Y_CORRECTION)
        }
    }
}
