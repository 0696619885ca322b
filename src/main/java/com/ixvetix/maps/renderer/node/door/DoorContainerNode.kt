/*
 * Draws a door line between two coordinates, either as a dashed-material line or through a child
 * DoorSelectableNode, and switches between them by style name. The dashing configuration builder
 * collects the endpoints in parseGeometry and the width, dash, gap and color in update. Whichever
 * of those calls first finds the builder ready builds the configuration and drops the builder. It
 * then, on the main coroutine scope, configures the material and attaches the dashed node.
 * Geometry and material loading and camera changes are handed on to the selectable node.
 */
package com.ixvetix.maps.renderer.node.door

import android.content.Context

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.CenterDefining
import com.ixvetix.maps.renderer.api.ComplexCollidable
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.LineGeometry
import com.ixvetix.maps.renderer.material.DoorDashingMaterialConfiguration
import com.ixvetix.maps.renderer.material.DoorDashingMaterialShaderBacked
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.renderer.util.GeometrySolver
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle
import com.ixvetix.maps.util.midpoint

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Container for Door Nodes. Only one of the nodes is shown at a time.
 */
class DoorContainerNode(override val context: Context, override val sceneObject: SceneObject) :
    RenderableNode(context, sceneObject), ComplexCollidable, Stylable, CenterDefining,
    CameraInfoDependent {

    /**
     * Set to null once a configuration is built, so the material is configured only once and every
     * later ?.apply on it does nothing.
     */
    private var dashingMaterialMaterialConfigurationBuilder: DoorDashingMaterialConfiguration.Builder? =
        DoorDashingMaterialConfiguration.Builder()

    private var dashingMaterial = DoorDashingMaterialShaderBacked(context)

    private val dashedDoorNode = Node()

    /**
     * Created and attached in init, so it is already a child before initGeometry or initMaterial
     * forward to it.
     */
    private val selectableNode: DoorSelectableNode

    override val stylableType: String = "Door"

    init {
        name = sceneObject.id
        selectableNode = DoorSelectableNode(context, sceneObject)
        addNode(selectableNode)
    }

    override fun initGeometry() {
        // simply parsing the geometry is done synchronously
        this.geometry = parseGeometry()

        // here we defer to the selectable node to do any async work
        selectableNode.initGeometry()
    }

    override suspend fun initMaterial() {
        // defer to the selectable node to do any async work
        selectableNode.initMaterial()
    }

    override fun boundingCircle(): BoundingCircle =
        (sceneObject.geometry as Geometry.LineString).boundingCircle()

    override fun parseGeometry(): LineGeometry {
        // pass geometry to build the material configuration
        val lineString = (sceneObject.geometry as Geometry.LineString)
        // Throws IllegalArgumentException unless the line has exactly two coordinates, since the
        // dashing configuration takes one start point and one end point.
        require(lineString.coordinates.size == 2)
        dashingMaterialMaterialConfigurationBuilder?.apply {
            fromPoint = lineString.coordinates[0]
            toPoint = lineString.coordinates[1]
            if (readyToBuild()) {
                val configuration = build()
                // Clearing the builder before launching keeps a later update from building and
                // launching a second configuration.
                dashingMaterialMaterialConfigurationBuilder = null
                // The material setup and node attachment run later on the main scope, not inside
                // this call, so the dashed node is not yet a child when parseGeometry returns.
                MainScope().launch {
                    dashingMaterial.configure(configuration)
                    setupDashedDoorNode()
                }
            }
        }

        return GeometryParser.parseLine(sceneObject.geometry as Geometry.LineString)
    }

    /**
     * Adds the node as a child of this container.
     */
    private fun addNode(node: Node) {
        addChild(node)
    }

    /**
     * Creates and set the renderable for the dashedDoorNode.
     */
    private fun setupDashedDoorNode() {
        val orderedPoints =
            dashingMaterial.getOrderedPoints(sceneObject.geometry as Geometry.LineString)
        // The renderable definition comes from the material, using the line's endpoints in the
        // order getOrderedPoints gives them.
        val definition = dashingMaterial.renderableDefinitionFor(orderedPoints)

        // get() waits for the renderable future, so this method returns only once the renderable
        // is built.
        val renderable =
            ModelRenderable.builder()
                .setSource(definition)
                .build()
                .get()

        // Disable all shadow receiving and casting.
        renderable.isShadowCaster = false
        renderable.isShadowReceiver = false
        dashedDoorNode.renderable = renderable
        // Only here does the dashed node join the container, so enabling it in update shows
        // nothing until a configuration has been built.
        addChild(dashedDoorNode)
    }

    override fun doesCollide(point: Vector3): Boolean =
        GeometrySolver.hitResultContainedInGeometry(this, point)

    override fun center(): Vector3 {
        val lineString = sceneObject.geometry as Geometry.LineString
        require(lineString.coordinates.size == 2)
        val start = lineString.coordinates.first()
        val end = lineString.coordinates.last()
        // For example, endpoints (0,0) and (2,4) give a center of (1,2).
        return Geometry.Point.midpoint(start, end).asVector3()
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    /**
     * "Active" shows the selectable node and passes it the style, while "Normal" shows the dashed
     * node. Any other style name throws.
     */
    override fun update(style: Style) {
        when (style.name) {
            "Active" -> {
                dashedDoorNode.isEnabled = false
                selectableNode.isEnabled = true
                selectableNode.update(style)
            }
            "Normal" -> {
                // These values reach the material only if the builder has not been built yet.
                // After that, a "Normal" update only switches which node is shown.
                val lineWidth = SceneNode.scaleConvertedMeters(1.5f)
                dashingMaterialMaterialConfigurationBuilder?.apply {
                    this.lineWidth = lineWidth
                    dashLength = 0.07f
                    gapLength = 0.07f
                }
                // A null fill color leaves the builder's color unchanged.
                style.fillColor?.let {
                    dashingMaterialMaterialConfigurationBuilder?.color = it
                }
                selectableNode.isEnabled = false
                dashedDoorNode.isEnabled = true
            }
            else -> throw IllegalArgumentException("Unexpected Style: $style.name")
        }

        // pass updated style to build the material configuration
        dashingMaterialMaterialConfigurationBuilder?.apply {
            // This repeats the build step in parseGeometry, so the configuration is built by
            // whichever call completes the builder first.
            if (readyToBuild()) {
                val configuration = build()
                dashingMaterialMaterialConfigurationBuilder = null
                MainScope().launch {
                    dashingMaterial.configure(configuration)
                    setupDashedDoorNode()
                }
            }
        }
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Only the selectable node reacts to camera changes. The dashed node gets nothing from
        // here.
        selectableNode.handleCameraInfoChanged(cameraInfo)
    }

    /**
     * Always false for doors.
     */
    override val prefersCenterInViewPort: Boolean
        get() = false
}
