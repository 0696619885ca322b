/*
 * Draws an exterior wall as two meshes. The fill mesh covers the whole multipolygon, and the
 * stroke mesh outlines each hole of the first polygon with a band on its outside. The construction
 * path runs `init` → `configureNode` → fill and stroke builders → `configureNodeAsync`. A style
 * change to `borderWidth` runs the same path again with the new `strokeWidth`. Bounds come from
 * the hole outlines, and the node never reports a collision.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.maps.domain.CapStyle
import com.ixvetix.maps.domain.FixedSizeLineExpander
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.JoinStyle
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.StrokePosition
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.BoundsDefining
import com.ixvetix.maps.renderer.api.ComplexCollidable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.util.MeshData
import com.ixvetix.maps.util.boundingCircle
import com.ixvetix.maps.util.rotate

class ExteriorWallRenderableNode(
    override val context: Context,
    override val id: String,
    val multiPolygon: Geometry.MultiPolygon
) : BaseRenderableNode(context, id), Stylable, ComplexCollidable, BoundsDefining {


    private val fillNode = Node()
    private val strokeNode = Node()

    private val fillMaterial = UnlitMaterial()
    private val strokeMaterial = UnlitMaterial()
    /**
     * Stroke width used until a style supplies `borderWidth`; it must be declared above `init` so
     * that it is set when the first stroke mesh is built.
     */
    private var strokeWidth: Float = 1.0f

    init {
        // Moves the fill 0.01 along negative z, so it does not sit at the same depth as the stroke
        // node, which keeps its default position.
        fillNode.localPosition = fillNode.localPosition.apply { z = -0.01f }
        configureNode()
    }

    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        sceneObject.geometry as? Geometry.MultiPolygon ?: error("Required value was null.")
    )

    /**
     * Computed again on every access. Only the holes of the first polygon become walls, so any
     * other polygons never get a stroke or count toward the bounding box.
     */
    private val walls: List<Geometry.Polygon>
        get() = if (multiPolygon.polygons.isNotEmpty()) multiPolygon.polygons.first()
            .holesToMultiPolygon() else emptyList()

    private fun configureNode() {
        fillOutsideWalls()
        strokeWalls()
    }

    private fun fillOutsideWalls() {
        val meshData = multiPolygon.meshData()
        val submeshes = listOf(meshData.buildSubmesh(fillMaterial.material))
        val renderable = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(fillNode, renderable)
    }

    private fun strokeWalls() {
        if (multiPolygon.polygons.isEmpty()) {
            Log.e(getLogTag(), "Unable to configure node to make renderable: polygons is empty")
            return
        }
        // Miter joins and butt ends, with the band placed outside each ring, so the stroke grows
        // away from the hole's edge.
        val lineExpander = FixedSizeLineExpander(
            joinStyle = JoinStyle.MITER,
            capStyle = CapStyle.BUTT,
            strokePosition = StrokePosition.EXTERIOR,
            strokeWidth = strokeWidth
        )
        // Each wall ring is expanded separately and the results are merged, so all walls share one
        // submesh and one stroke material.
        val meshData = MeshData
            .merge(walls.map { lineExpander.meshDataFor(it.exteriorRing) })
        val submeshes = listOf(meshData.buildSubmesh(strokeMaterial.material))
        val renderable = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(strokeNode, renderable)
    }

    /**
     * Fixed type name, unlike the coverage node, which takes its type from the scene object.
     */
    override val stylableType: String = "ExteriorWall"

    override fun update(style: Style) {
        style.fillColor?.also { fillMaterial.color = it }
        style.borderColor?.also { strokeMaterial.color = it }
        // A width change rebuilds and reattaches both the fill and the stroke meshes, while colour
        // changes only touch the materials.
        style.borderWidth?.also { strokeWidth = it.toFloat(); configureNode() }
    }

    /**
     * Rotates the walls by `orientation` first, so the box is axis-aligned in the rotated frame
     * rather than in model space.
     */
    override fun boundingBox(orientation: Double) =
        Geometry.MultiPolygon(walls).rotate(orientation).boundingBox

    /**
     * Takes the centre of the rotated box and rotates it back by `-orientation`, which gives that
     * centre in unrotated model coordinates.
     */
    override fun boundingCenter(orientation: Double) =
        boundingBox(orientation).center.rotate(-orientation)

    /**
     * Unlike the box, the circle is taken from the whole multipolygon and not just the walls.
     */
    override fun boundingCircle() = multiPolygon.boundingCircle()

    override fun doesCollide(point: Vector3) = false
}
