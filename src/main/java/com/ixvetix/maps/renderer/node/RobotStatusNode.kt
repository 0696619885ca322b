/*
 * Shows a mission-status icon at a robot pose on the map. The initGeometry method parses the pose
 * and stores it. After that, initMaterial inflates the icon layout asynchronously. When inflation
 * completes, it installs the renderable, finds the ImageView, applies the scene object's icon name
 * and moves the node to the stored point. Icon names are mapped to drawables by setIcon, which
 * also recentres the image. Camera updates turn the whole node with the map and scale it with
 * zoom.
 */
package com.ixvetix.maps.renderer.node

import android.content.Context
import android.widget.ImageView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.IconUpdatable
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PoseGeometry
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.ui.R

/**
 * The represent of mission complete state
 *
 * - This node will render mission status at given pose position
 */
class RobotStatusNode(
        override val context: Context,
        override val sceneObject: SceneObject
) : RenderableNode(context, sceneObject), Stylable, IconUpdatable, CameraInfoDependent {

    /**
     * Null until the view renderable has been built, so setIcon calls before then change nothing.
     */
    private var icon: ImageView? = null

    var fillColor: Color = Color(0f, 0f, 0f, 1f)

    init {
        // The node's name is the scene object's id.
        name = sceneObject.id
    }

    override val stylableType: String get() = sceneObject.type

    /**
     * Trigger geometry init
     */
    override fun initGeometry() {
        val geometry = parseGeometry()
        // Stored for initMaterial's callback, which reads it to place the node.
        this.geometry = geometry
    }

    /**
     * Create and update the renderable with the given sceneObjects and geometry
     */
    override suspend fun initMaterial() {
        val renderableBuilder = ViewRenderable.builder()
                .setView(context, R.layout.renderer_icon)
        // The build runs asynchronously and this method returns without waiting. The renderable,
        // icon and position are set only when the callback runs.
        renderableBuilder.build().thenAccept {
            it.isShadowCaster = false
            it.isShadowReceiver = false
            it.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
            it.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            renderable = it

            SceneNode.setDefaultScaledDpViewRenderableSizer(it)
            val view = it.view
            icon = view.findViewById(R.id.icon)
            // Shows the status named by the scene object, if it has one.
            sceneObject.icon?.let { iconName -> setIcon(iconName) }

            (geometry as? PointGeometry)?.let {
                // Only x and y come from the geometry, and z keeps its current value. Nothing
                // moves unless the geometry is a PointGeometry.
                localPosition = Vector3(it.x.toFloat(), it.y.toFloat(), localPosition.z)
            }
        }
    }

    /**
     * Shift the ImageView up and left by a quarter of its drawable's size.
     */
    private fun updateIconOffset() {
        icon?.apply {
            // For a 48 px drawable the image shifts 12 px left and 12 px up.
            val diffX = drawable.intrinsicWidth.toFloat() / 4
            val diffY = drawable.intrinsicHeight.toFloat() / 4
            translationX = -diffX
            translationY = -diffY
        }
    }

    /**
     * Define how to parse geometry node into a renderable geometry
     */
    override fun parseGeometry(): PoseGeometry = GeometryParser.parsePose(sceneObject.geometry as Geometry.Pose)

    /**
     * Hiding works by disabling the node.
     */
    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    /**
     * An unknown name leaves the current image in place, but the offset is still recomputed from
     * whatever drawable is showing.
     */
    override fun setIcon(text: String) {
        when (text) {
            "statusOnDock" -> this.icon?.setImageResource(R.drawable.mission_status_complete)
            "statusCanceled" -> this.icon?.setImageResource(R.drawable.mission_status_canceled)
            "statusSuccess" -> this.icon?.setImageResource(R.drawable.mission_status_success)
            "statusError" -> this.icon?.setImageResource(R.drawable.mission_status_error)
        }
        updateIconOffset()
    }

    /**
     * Styles have no effect on this node.
     */
    override fun update(style: Style) {
    }

    /**
     * Unlike the hazard node, the rotation is set on the whole node, so the entire status marker
     * turns with the map.
     */
    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Rotate the icon view based on actual map rotation
        setWorldRotation(Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees)))
        // Set relative size based on the zoom level
        localScale = Vector3(cameraInfo.currentState.scale, cameraInfo.currentState.scale, 0f)

    }
}
