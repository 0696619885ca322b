/*
 * Draws a point handle as two spheres centered on the node: a larger, fully transparent touch
 * sphere and a smaller visible sphere whose color and scale follow the style. initMaterial must
 * finish before update or the child nodes are used, since it builds both lateinit materials and
 * only then creates the child nodes that draw with them. reposition stores the position in point,
 * which translate and parseGeometry read. Camera changes rescale the whole node in x and y, so
 * both spheres grow and shrink together.
 */
package com.ixvetix.maps.renderer.node.keepoutzone

import android.content.Context

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ShapeFactory
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.util.GeometryParser

class KeepOutZoneHandleNode(
    override val context: Context,
    override val sceneObject: SceneObject,
) : RenderableNode(context, sceneObject), Repositionable, Stylable, CameraInfoDependent {

    /**
     * No geometry is built here; the spheres are created in initMaterial once their materials
     * exist.
     */
    override fun initGeometry() {}

    private lateinit var filledMaterial: StandardMaterial
    private lateinit var transparentMaterial: StandardMaterial
    private val touchNode = Node()
    private val filledNode = Node()

    /**
     * Last position passed to reposition; translate offsets from it and parseGeometry reads it, so
     * it stays at the origin until the first reposition.
     */
    private var point = Position(0.0, 0.0)

    init {
        name = sceneObject.id
    }

    override val stylableType = "KeepOutZoneHandle"

    override suspend fun initMaterial() {
        transparentMaterial = StandardMaterial.buildAsync(context).also {
            // Alpha 0 keeps this sphere invisible while it still has a renderable.
            it.setColor(Color(0f, 0f, 0f, 0f))
        }
        filledMaterial = StandardMaterial.buildAsync(context)
        createTouchNode()
        createFilledNode()
    }

    override fun parseGeometry(): PointGeometry =
        GeometryParser.parsePosition(point)

    override fun reposition(newPosition: Position) {
        point = newPosition
        val vector = newPosition.asVector3()
        // Keeps the current depth so only x and y come from the new position.
        vector.z = localPosition.z
        localPosition = vector
    }

    override fun translate(dx: Double, dy: Double) {
        reposition(Position(point.x + dx, point.y + dy))
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun update(style: Style) {
        // A style without a scale resets the visible sphere to unit scale instead of keeping an
        // earlier one; the touch sphere is never scaled here.
        filledNode.localScale = style.scale?.asVector3() ?: Vector3(1f, 1f, 1f)
        style.fillColor?.also {
            filledMaterial.setColor(it)
        }
    }

    private fun createTouchNode() {
        // Detaches the node before its renderable is replaced and it is attached again.
        touchNode?.also(this::removeChild)
        val shape = ShapeFactory.makeSphere(
            TOUCH_SPHERE_RADIUS.scaleConvertedMeters(),
            Vector3.zero(),
            transparentMaterial.material,
        )
        touchNode.renderable = shape
        addChild(touchNode)
    }

    private fun createFilledNode() {
        filledNode?.also(this::removeChild)
        val shape = ShapeFactory.makeSphere(
            VISUAL_SPHERE_RADIUS.scaleConvertedMeters(),
            Vector3.zero(),
            filledMaterial.material,
        )
        filledNode.renderable = shape
        addChild(filledNode)
    }

    companion object {

        /**
         * Both radii go through scaleConvertedMeters; the touch sphere is 22 / 6, about 3.7 times,
         * the radius of the visible one.
         */
        const val TOUCH_SPHERE_RADIUS = 22f
        const val VISUAL_SPHERE_RADIUS = 6f
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Example: a camera scale of 2 sets localScale to (2, 2, z), doubling both spheres in x
        // and y while z keeps its previous value.
        val scale = cameraInfo.currentState.scale
        localScale = Vector3(scale, scale, localScale.z)
    }
}
