/*
 * Draws a threshold polygon as three layered renderables, fill, border and hashing, each pairing
 * its own Node with its own material and handed to configureNodeAsync. applyPendingUpdates builds
 * all three once. After that, style updates change material properties and turn the border and
 * hashing nodes on or off, while camera changes rescale the hashing. Repositioning moves the node
 * in x and y and keeps its current z.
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
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.ZoneHashingMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle

class ThresholdRenderableNode(
    override val context: Context,
    override val id: String,
    val polygon: Geometry.Polygon,
) : BaseRenderableNode(context, id), Stylable, Repositionable, CameraInfoDependent {
    /**
     * Throws IllegalArgumentException from requireNotNull when the scene object's geometry is not
     * a Geometry.Polygon.
     */
    @Suppress("unused")
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        requireNotNull(sceneObject.geometry as? Geometry.Polygon)
    )

    companion object {
        private const val TAG = "ThresholdRenderableNode"
    }

    /**
     * Set once the three renderables have been built, so that later applyPendingUpdates calls do
     * not rebuild the meshes.
     */
    private var setup = false
    private val fillNode: Node = Node()
    private val fillMaterial: UnlitMaterial = UnlitMaterial()
    private val borderNode: Node = Node()
    private val borderMaterial: KozBorderMaterial = KozBorderMaterial()
    private val hashingNode: Node = Node()
    private val hashingMaterial: ZoneHashingMaterial = ZoneHashingMaterial()

    // - Stylable
    override val stylableType = "Threshold"

    override fun boundingBox(): Geometry.BoundingBox {
        return polygon.boundingBox
    }

    override fun boundingCircle(): BoundingCircle {
        return boundingCircle(polygon)
    }

    // - BaseRenderableNode
    override fun applyPendingUpdates() {
        // Every call after the first setup returns here, so style and camera changes have to go
        // through the materials, not through a rebuild.
        if (setup) return
        Log.d(TAG, "Setting up Threshold renderable node")
        configureFillNode()
        configureBorderNode()
        configureHashingNode()

        // The border mesh comes from borderMaterial, so it is rebuilt whenever the material
        // reports changed vertex info. The hook is only installed after the first build.
        borderMaterial.onVertexInfoChanged = {
            configureBorderNode()
        }

        setup = true
    }

    private fun configureFillNode() {
        // Fill and hashing build the same polygon mesh and differ only in material.
        val meshData = meshData(polygon)
        val submeshes = listOf(buildSubmesh(meshData, fillMaterial.material))
        val renderableDefinition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(fillNode, renderableDefinition)
    }

    private fun configureBorderNode() {
        // The border mesh is built by the border material, not by the shared meshData helper, so
        // its vertices can differ from the fill mesh.
        val meshData = borderMaterial.meshData(polygon)
        val submeshes = listOf(buildSubmesh(meshData, borderMaterial.material))
        val renderableDefinition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()

        // Keep the border on top of fill and hashing
        borderNode.localPosition = Vector3(0f, 0f, 1 / 1000f)
        configureNodeAsync(borderNode, renderableDefinition)
    }

    private fun configureHashingNode() {
        val meshData = meshData(polygon)
        val submeshes = listOf(buildSubmesh(meshData, hashingMaterial.material))
        val renderableDefinition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()
        configureNodeAsync(hashingNode, renderableDefinition)
    }

    // - Stylable
    override fun update(style: Style) {
        // A null style field leaves the current material value as it is, so a partial style only
        // overrides what it sets.
        style.fillColor?.let {
            fillMaterial.color = it
        }

        style.borderColor?.let {
            borderMaterial.color = it
        }
        style.borderWidth?.let {
            // The width goes through scaleConvertedMeters before it reaches the material.
            borderMaterial.lineWidth = scaleConvertedMeters(it.toFloat())
        }
        // The border shows only when borderColor is set, so a style with a width but no color
        // hides it.
        borderNode.isEnabled = style.borderColor != null

        style.primaryColor?.let {
            hashingMaterial.hashColor = it
            // The hashing material takes the new color only after updateMaterialData. The fill and
            // border setters here have no such call.
            hashingMaterial.updateMaterialData()
        }
        hashingNode.isEnabled = style.primaryColor != null
    }

    // - Repositionable
    override fun reposition(newPosition: Position) {
        // Only x and y come from the new position, and the current z is kept.
        worldPosition = Vector3(newPosition.x.toFloat(), newPosition.y.toFloat(), worldPosition.z)
    }

    override fun translate(dx: Double, dy: Double) {
        // The Double offsets are converted to Float and added to the current world x and y, and z
        // is left unchanged.
        worldPosition = Vector3(
            worldPosition.x + dx.toFloat(),
            worldPosition.y + dy.toFloat(),
            worldPosition.z,
        )
    }

    // - CameraInfoDependent
    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        hashingMaterial.defaultScaleFactor = cameraInfo.defaultState.scale

        // The hash thickness is recomputed from one meter through scaleConvertedMeters and then
        // pushed, together with the scale factor, by updateMaterialData.
        hashingMaterial.hashThickness = scaleConvertedMeters(1f)
        hashingMaterial.updateMaterialData()
    }
}
