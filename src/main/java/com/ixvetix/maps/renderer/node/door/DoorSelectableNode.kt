/*
 * Draws a door, given as a line string, as a thin polygon mesh with a sphere at each end and an
 * invisible, wider box underneath that enlarges the touch area. initGeometry must run before
 * initMaterial: it turns the line into a polygon of VISUAL_LINE_WIDTH, builds the mesh and places
 * the end nodes. initMaterial then builds the materials, the mesh, the end spheres and the touch
 * box. Style updates recolor the shared material, and camera changes rescale the touch box's
 * height.
 */
package com.ixvetix.maps.renderer.node.door

import android.content.Context

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ShapeFactory
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.renderer.util.MeshBuilder
import com.ixvetix.maps.renderer.util.MeshData

import kotlinx.coroutines.runBlocking

class DoorSelectableNode(override val context: Context, override val sceneObject: SceneObject) :
    RenderableNode(context, sceneObject), Stylable, CameraInfoDependent {

    companion object {
        /**
         * Passed through SceneNode.scaleConvertedMeters to get the touch box height, while
         * VISUAL_LINE_WIDTH is used as-is for the polygon width and sphere diameter.
         */
        private const val TOUCH_LINE_WIDTH = 25.0f
        private const val VISUAL_LINE_WIDTH = 0.1f
    }

    private val width = VISUAL_LINE_WIDTH

    /**
     * Re-read on every access; the cast throws if the scene object's geometry is not a LineString.
     */
    private val lineGeometry get() = sceneObject.geometry as Geometry.LineString

    private val touchNode = Node()
    private val filledNode = Node()
    private val leftEnd = Node()
    private val rightEnd = Node()

    private lateinit var filledMaterial: StandardMaterial
    private lateinit var transparentMaterial: StandardMaterial

    override val stylableType: String
        get() = "Door"

    init {
        name = sceneObject.id

        addChild(leftEnd)
        addChild(rightEnd)
    }

    override fun initGeometry() {
        geometry = parseGeometry()

        meshData = prepareMesh()

        // For any count other than two, the mesh is still built but the end nodes keep their
        // default position.
        if (lineGeometry.coordinates.size != 2) {
            return
        }
        leftEnd.localPosition = Vector3(
            lineGeometry.coordinates[0].x.toFloat(),
            lineGeometry.coordinates[0].y.toFloat(),
            0.0f
        )
        rightEnd.localPosition = Vector3(
            lineGeometry.coordinates[1].x.toFloat(),
            lineGeometry.coordinates[1].y.toFloat(),
            0.0f
        )
    }

    override suspend fun initMaterial() {
        transparentMaterial = StandardMaterial.buildAsync(context)
        transparentMaterial.setColor(Color(0.0f, 0.0f, 0.0f, 0.0f))

        filledMaterial = StandardMaterial.buildAsync(context)
        val standardMaterial = StandardMaterial.buildAsync(context)
        material = standardMaterial
        generateMesh(standardMaterial.material)

        // Half of 0.1 gives a 0.05 radius, so each sphere is exactly as wide as the line and
        // rounds off its ends.
        val radius: Float = width / 2f
        val center = Vector3(0.0f, 0.0f, 0.0f)
        // A single sphere renderable is shared by both ends and uses the mesh's material, so
        // update's recolor applies to them too.
        val sphere = ShapeFactory.makeSphere(radius, center, material?.material)
        leftEnd.renderable = sphere
        rightEnd.renderable = sphere

        createTouchNode()
    }

    override fun parseGeometry() = GeometryParser.parseLineIntoPolygon(lineGeometry, this.width)

    fun prepareMesh(): MeshData = runBlocking {
        val geometry = geometry
        // Requires parseGeometry to have set a PolygonGeometry first, which initGeometry does.
        require(geometry is PolygonGeometry) { "geometry must exist and must be a PolygonGeometry object." }

        return@runBlocking MeshBuilder.buildPolygonMesh(geometry)
    }

    // Invisible cube along the door line that widens its touch area.
    private fun createTouchNode() {
        runBlocking {
            if (touchNode != null) removeChild(touchNode)

            // Throws IllegalArgumentException unless there are exactly two points, while
            // initGeometry just skips the end caps in that case.
            require(lineGeometry.coordinates.size == 2)

            val start = lineGeometry.coordinates.first()
            val end = lineGeometry.coordinates.last()

            val doorWidth = Geometry.Point.distance(start, end)

            val lineWidth = SceneNode.scaleConvertedMeters(TOUCH_LINE_WIDTH)

            // Midpoint of the two ends, for example (0,0) and (2,4) give (1,2).
            val center = start.plus(end).div(2.0f)

            val dx = end.x - start.x
            val dy = end.y - start.y
            // atan of the slope gives an angle between -90° and 90°. The box is symmetric, so the
            // line's direction does not matter. For example, dx = 2 and dy = 2 give 45°.
            val rotationAngle: Double = Math.atan(dy / dx)

            // The box is as long as the door and as tall as the touch width, with no depth. The
            // transparent material hides it but keeps it a renderable.
            touchNode.renderable =
                ShapeFactory.makeCube(Vector3(doorWidth, lineWidth, 0.0f), Vector3.zero(), transparentMaterial.material)


            touchNode.localRotation = Quaternion.eulerAngles(Vector3(0.0f, 0.0f, Math.toDegrees(rotationAngle).toFloat()))
            // The small negative z places the box just behind the visible line.
            touchNode.localPosition = Vector3(center.x.toFloat(), center.y.toFloat(), -0.01f)

            addChild(touchNode)
        }
    }

    private fun createFilledNode() {
        if (filledNode != null) removeChild(filledNode)
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun update(style: Style) {
        // Only fillColor is used; a null color leaves the current color unchanged.
        var color = style.fillColor
        if (color != null) {
            material?.setColor(color)
        }
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Only the y scale follows the camera scale, so the touch band's thickness changes with
        // zoom while its length stays the door length. The modified vector is assigned back
        // through the localScale setter.
        touchNode.localScale = touchNode.localScale.apply {
            y = cameraInfo.currentState.scale
        }
    }
}
