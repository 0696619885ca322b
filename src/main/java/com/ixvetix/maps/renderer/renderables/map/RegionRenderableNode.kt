/*
 * Draws a region's multipolygon as one triangulated mesh shared by two child nodes: one uses a
 * flat unlit material, the other a gridline material. A style named "Gridded" enables only the
 * gridded node and pushes its colours into the gridline material; any other style enables only the
 * solid node and sets its fill colour. Camera changes feed the current and default zoom scales to
 * the gridline material. The region also answers hit tests by polygon containment and supplies a
 * centre and bounds for framing.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.ui.extensions.logTag
import com.ixvetix.maps.domain.Geometry.BoundingBox
import com.ixvetix.maps.domain.Geometry.MultiPolygon
import com.ixvetix.maps.domain.Geometry.Point
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.CenterDefining
import com.ixvetix.maps.renderer.api.ComplexCollidable
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.GridlineMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.util.MeshData
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle

class RegionRenderableNode(override val context: Context, override val id: String, val multiPolygon: MultiPolygon) : ComplexCollidable, BaseRenderableNode(context, id), Stylable, CenterDefining, CameraInfoDependent {
    constructor(context: Context, sceneObject: SceneObject) : this(context, sceneObject.id, requireNotNull(sceneObject.geometry as? MultiPolygon))

    override val stylableType: String = "Region"

    private val solidNode = Node()
    private val solidMaterial = UnlitMaterial()

    private val griddedNode = Node()
    private val griddedMaterial = GridlineMaterial()

    /**
     * The mesh is computed once and reused by both nodes. It must stay above init, which reads it.
     */
    val meshData: MeshData = multiPolygon.meshData()

    init {
        configureSolidNode()
        configureGriddedNode()
    }

    private fun configureSolidNode() {
        // Only the solid node checks for an empty multipolygon; the gridded node is configured
        // from the same mesh regardless.
        if (multiPolygon.polygons.isEmpty()) {
            Log.e(logTag, "Unable to configure node to make renderable: polygons is empty")
            return
        }

        val submeshes = listOf(
                buildSubmesh(meshData, solidMaterial.material)
        )

        val renderableDefStage1 = RenderableDefinition.builder()
                .setSubmeshes(submeshes)
                .setVertices(meshData.meshVertices)

        configureNodeAsync(solidNode, renderableDefStage1.build())
    }

    private fun configureGriddedNode() {
        val submeshes = listOf(
                buildSubmesh(meshData, griddedMaterial.material)
        )

        val renderableDefStage1 = RenderableDefinition.builder()
                .setSubmeshes(submeshes)
                .setVertices(meshData.meshVertices)

        configureNodeAsync(griddedNode, renderableDefStage1.build())
    }

    override fun boundingBox(): BoundingBox {
        return multiPolygon.boundingBox
    }

    override fun boundingCircle(): BoundingCircle {
        return this.multiPolygon.boundingCircle()
    }

    override fun update(style: Style) {
        if (style.name == "Gridded") {
            style.fillColor?.let {
                griddedMaterial.backgroundColor = it
            }

            style.primaryColor?.let {
                griddedMaterial.majorColor = it
            }

            style.secondaryColor?.let {
                griddedMaterial.minorColor = it
            }

            // The gridline colours are pushed to the material by updateMaterialData here. The
            // camera handler calls it the same way after changing scales, whereas the solid
            // material's colour is assigned with no such call.
            griddedMaterial.updateMaterialData()

            griddedNode.isEnabled = true
            solidNode.isEnabled = false
        } else {
            style.fillColor?.let {
                solidMaterial.color = it
            }

            griddedNode.isEnabled = false
            solidNode.isEnabled = true
        }
    }

    override fun doesCollide(point: Vector3): Boolean {
        // Only x and y are tested, so a point hits when any polygon contains its projection onto
        // the map plane; z is ignored.
        return with(multiPolygon.polygons.firstOrNull { it.contains(Point(point.x.toDouble(), point.y.toDouble())) }) {
            return this != null
        }
    }

    override fun center(): Vector3 {
        // A single polygon uses its centroid. With several polygons, or none, the bounding box
        // centre is used instead.
        if (multiPolygon.polygons.size == 1) {
            return multiPolygon.polygons.first().calculateCentroid().asVector3()
        }

        return multiPolygon.boundingBox.center.asVector3()
    }

    override val prefersCenterInViewPort: Boolean = true

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Both the current and default camera scales are set before updateMaterialData applies
        // them to the gridline material.
        griddedMaterial.currentScaleFactor = cameraInfo.currentState.scale
        griddedMaterial.defaultScaleFactor = cameraInfo.defaultState.scale
        griddedMaterial.updateMaterialData()
    }
}
