/*
 * Draws a polygon zone as three child nodes: a flat fill, a border raised slightly in z, and a
 * hashing pattern, each built from a mesh of the same polygon with its own material. The meshes
 * are built once, on the first applyPendingUpdates call. Style updates then only change material
 * values and turn the border and hashing nodes on or off. Camera changes feed a scale and a line
 * thickness into the hashing material, and moves change only x and y.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.KozBorderMaterial
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.ZoneHashingMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle

internal class HashingZoneRenderableNode(
    override val context: Context,
    override val id: String,
    override val stylableType: String,
    val polygon: Geometry.Polygon
) : BaseRenderableNode(context, id), Stylable, Repositionable, CameraInfoDependent {
    /**
     * Only polygon geometry is accepted: the safe cast gives null for any other geometry, and
     * requireNotNull then throws IllegalArgumentException.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        sceneObject.type,
        requireNotNull(sceneObject.geometry as? Geometry.Polygon)
    )

    override fun boundingBox(): Geometry.BoundingBox = polygon.boundingBox

    override fun boundingCircle(): BoundingCircle = boundingCircle(polygon)

    private var setup: Boolean = false

    private val fillNode = Node()
    private val fillMaterial = UnlitMaterial()

    private val borderNode = Node()
    private val borderMaterial = KozBorderMaterial()

    private val hashingNode = Node()
    private val hashingMaterial = ZoneHashingMaterial()

    override fun applyPendingUpdates() {
        // The simple name has 25 characters, so the tag drops the last two; a name shorter than 23
        // characters would make substring throw.
        if (!setup) {
            // Log tag is the class name cut to 23 characters
            Log.d(
                HashingZoneRenderableNode::class.java.simpleName.substring(0, 23),
                "Setting up KOZ renderable node"
            )
            configureFillNode()
            configureBorderNode()
            configureHashingNode()

            // The callback is set after the first build, so each later vertex change reported by
            // the border material rebuilds only the border mesh.
            borderMaterial.onVertexInfoChanged = { configureBorderNode() }

            setup = true
        }
    }

    private fun configureFillNode() {
        val data = meshData(polygon)
        val submeshes = listOf(buildSubmesh(data, fillMaterial.material))
        val definition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(data.meshVertices)
            .build()

        configureNodeAsync(fillNode, definition)
    }

    private fun configureBorderNode() {
        val data = borderMaterial.meshData(polygon)

        val submeshes = listOf(buildSubmesh(data, borderMaterial.material))
        val definition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(data.meshVertices)
            .build()

        val borderZOffset = 0.001f
        // Raising the border by 0.001 keeps it in front of the fill and hashing meshes, whose
        // local positions are left at their defaults.
        borderNode.localPosition = Vector3(0f, 0f, borderZOffset)

        configureNodeAsync(borderNode, definition)
    }

    private fun configureHashingNode() {
        val data = meshData(polygon)
        val submeshes = listOf(buildSubmesh(data, hashingMaterial.material))
        val definition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(data.meshVertices)
            .build()

        configureNodeAsync(hashingNode, definition)
    }

    /**
     * A null style field keeps the material's last value, but the border and hashing nodes are
     * shown only while the current style has a border or primary color, so a style without
     * borderColor hides an earlier border.
     */
    override fun update(style: Style) {
        style.fillColor?.let { fillMaterial.color = it }

        style.borderColor?.let { borderMaterial.color = it }
        style.borderWidth?.let { borderMaterial.lineWidth = it.toFloat().scaleConvertedMeters() }
        borderNode.isEnabled = style.borderColor != null

        style.primaryColor?.let {
            hashingMaterial.hashColor = it
            hashingMaterial.updateMaterialData()
        }
        hashingNode.isEnabled = style.primaryColor != null
    }

    /**
     * The current z is kept, so the layering stays the same; for example, from (1, 2, 0.5),
     * repositioning to (4, 5) gives (4, 5, 0.5).
     */
    override fun reposition(newPosition: Position) {
        worldPosition =
            Vector3(newPosition.x.toFloat(), newPosition.y.toFloat(), worldPosition.z)
    }

    /**
     * The deltas are converted to Float before they are added; from (1, 2, 0.5), translate(0.5,
     * -1) gives (1.5, 1, 0.5).
     */
    override fun translate(dx: Double, dy: Double) {
        worldPosition = Vector3(
            worldPosition.x + dx.toFloat(),
            worldPosition.y + dy.toFloat(),
            worldPosition.z
        )
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // The default state's scale is used here, unlike the current-state scale that the label
        // node in InferredObjectRenderableNode follows.
        hashingMaterial.defaultScaleFactor =
            cameraInfo.defaultState.scale
        hashingMaterial.hashThickness = 1f.scaleConvertedMeters()
        hashingMaterial.updateMaterialData()
    }
}
