/*
 * Renders a dock marker as a Sceneform view renderable that shows an icon, placed from the scene
 * object's pose and resized and turned with the 2D orthographic camera. initGeometry parses the
 * pose into geometry. initMaterial then waits for the icon layout to build, attaches and sizes it,
 * picks the drawable from the scene object's icon text, and moves the node to the point's x and y.
 * initMaterial reads geometry, so that move happens only when initGeometry has already run. Camera
 * changes later replace scale and world rotation, while style updates change nothing.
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
import com.ixvetix.maps.util.buildAsync

class DockNode(
        override val context: Context,
        override val sceneObject: SceneObject
) : RenderableNode(context, sceneObject), Stylable, IconUpdatable, CameraInfoDependent {
    var fillColor = Color(0f, 0f, 0f, 1f)
    override val stylableType = sceneObject.type
    /**
     * Stays null until initMaterial finds the ImageView, so setIcon called earlier does nothing.
     */
    private var icon: ImageView? = null

    init {
        // Names the node with the scene object's id.
        name = sceneObject.id
    }

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override suspend fun initMaterial() {
        // Waits for the built renderable before going on, so the node has its view by the time
        // initMaterial returns.
        val renderable = ViewRenderable.builder()
            .setView(context, R.layout.renderer_icon).buildAsync()

        renderable.apply {
            isShadowCaster = false
            isShadowReceiver = false
            horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
            // The qualifier sets the node's renderable property, not the local val of the same
            // name.
            this@DockNode.renderable = renderable

            SceneNode.setDefaultScaledDpViewRenderableSizer(this)
            val view = view
            icon = view.findViewById(R.id.icon)
            // Runs after the icon lookup so the ImageView exists when the drawable is set.
            sceneObject.icon?.run { setIcon(this) }
            (geometry as? PointGeometry)?.run {
                // Copies x and y from the point but keeps the current z.
                localPosition = Vector3(x.toFloat(), y.toFloat(), localPosition.z)
            }
        }
    }

    override fun parseGeometry(): PoseGeometry {
        return GeometryParser.parsePose(sceneObject.geometry as Geometry.Pose)
    }

    override fun update(style: Style) {
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun setIcon(text: String) {
        // Only "dock" has a drawable; any other text leaves the image unchanged.
        when(text) {
            "dock" -> this.icon?.setImageResource(R.drawable.mission_home_icon)
        }
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        val scale = cameraInfo.currentState.scale
        // A zero z scale flattens the node onto the map plane.
        localScale = Vector3(scale, scale, 0f)
        // Sets rotation in world space from the camera's degrees about z, so any parent rotation
        // doesn't add to it.
        worldRotation = Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees))
    }
}
