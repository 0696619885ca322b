/*
 * Draws an interior wall as two Sceneform child nodes built from one multipolygon. The first is an
 * outline mesh made by expanding each polygon's exterior ring by the stroke width. The second is a
 * filled mesh of the whole multipolygon, placed 1cm lower. Both meshes are built in init and
 * handed to configureNodeAsync, each with its own unlit material, so later colour changes only
 * touch the materials. A border width in a style rebuilds the outline mesh at the new width, while
 * colours are applied without any rebuild.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.ui.extensions.logTag
import com.ixvetix.maps.domain.CapStyle
import com.ixvetix.maps.domain.FixedSizeLineExpander
import com.ixvetix.maps.domain.Geometry.MultiPolygon
import com.ixvetix.maps.domain.JoinStyle
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.StrokePosition
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.ComplexCollidable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.util.MeshData
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle

class InteriorWallRenderableNode(override val context: Context, override val id: String, val multiPolygon: MultiPolygon) : BaseRenderableNode(context, id), Stylable, ComplexCollidable {
    constructor(context: Context, sceneObject: SceneObject) : this(context, sceneObject.id, requireNotNull(sceneObject.geometry as? MultiPolygon))

    override val stylableType: String = "InteriorWall"

    override fun boundingCircle(): BoundingCircle {
        return this.multiPolygon.boundingCircle()
    }

    /**
     * These fields, and strokeWidth below, must stay above the init block. Kotlin runs property
     * initializers and init blocks in declaration order, and init already builds both meshes from
     * these values.
     */
    private val wallNode = Node()
    private val wallMaterial = UnlitMaterial()

    private val fillNode = Node()
    private val fillMaterial = UnlitMaterial()

    private var strokeWidth: Float = 1.0f

    init {
        configureWallNode()
        configureFillNode()

        // Set the fill node to be 1cm below the walls
        fillNode.localPosition = fillNode.localPosition.apply {
            z = -0.01f
        }
    }

    private fun configureWallNode() {
        if (multiPolygon.polygons.isEmpty()) {
            Log.e(logTag, "Unable to configure node to make renderable: polygons is empty")
            return
        }

        // The expander is created on each call, so it picks up the current strokeWidth. Only
        // exterior rings are expanded, so holes get no outline. The expanded rings of all polygons
        // are merged into one mesh drawn as a single submesh.
        val expander = FixedSizeLineExpander(JoinStyle.MITER, CapStyle.BUTT, StrokePosition.INTERIOR, strokeWidth)
        val meshData = MeshData.merge(multiPolygon.polygons.map {
            expander.meshDataFor(it.exteriorRing)
        })

        val submeshes = listOf(
                buildSubmesh(meshData, wallMaterial.material)
        )

        val renderableDefStage1 = RenderableDefinition.builder()
                .setSubmeshes(submeshes)
                .setVertices(meshData.meshVertices)

        configureNodeAsync(wallNode, renderableDefStage1.build())
    }

    private fun configureFillNode() {
        val meshData = multiPolygon.meshData()
        val submeshes = listOf(
                buildSubmesh(meshData, fillMaterial.material)
        )

        val renderableDefStage1 = RenderableDefinition.builder()
                .setSubmeshes(submeshes)
                .setVertices(meshData.meshVertices)

        configureNodeAsync(fillNode, renderableDefStage1.build())
    }

    override fun update(style: Style) {
        style.borderColor?.let {
            wallMaterial.color = it
        }

        // A new width rebuilds the whole outline mesh through configureWallNode. Colour changes
        // only update the material.
        style.borderWidth?.let {
            strokeWidth = it.toFloat()
            configureWallNode()
        }

        style.fillColor?.let {
            fillMaterial.color = it
        }
    }

    /**
     * Walls never report a hit, so point queries pass through them to whatever lies underneath.
     */
    override fun doesCollide(point: Vector3): Boolean {
        return false
    }
}
