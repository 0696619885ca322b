/*
 * Renders an end-pose marker as a Sceneform view renderable with a robot icon, placed at the
 * parsed pose and turned to the pose's orientation. initGeometry parses the pose into geometry
 * through a blocking call. initMaterial starts building the icon layout and returns at once. The
 * callback runs when the build finishes: it attaches and sizes the view, picks one of three
 * drawables by icon text, moves the node to the point's x and y, and rotates it. Until then
 * renderable and icon may still be null. Camera changes only rescale the node, so the rotation set
 * from the pose stays.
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
import kotlinx.coroutines.runBlocking

internal class EndPoseNode(
        override val context: Context,
        override val sceneObject: SceneObject
) : RenderableNode(context, sceneObject), Stylable, IconUpdatable, CameraInfoDependent {
    var fillColor = Color(0f, 0f, 0f, 1f)
    /**
     * Stays null until the build callback finds the ImageView, so earlier setIcon calls do
     * nothing.
     */
    private var icon: ImageView? = null
    override val stylableType = sceneObject.type

    init {
        name = sceneObject.id
    }

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override suspend fun initMaterial() {
        // build() returns a future, so this method returns before any of the setup below runs.
        ViewRenderable.builder()
            .setView(context, R.layout.renderer_icon).build()
            .thenAccept { renderable ->
                renderable.apply {
                    isShadowCaster = false
                    isShadowReceiver = false
                    horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
                    verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
                    // The qualifier sets the node's renderable property, not the lambda parameter
                    // of the same name.
                    this@EndPoseNode.renderable = renderable

                    SceneNode.setDefaultScaledDpViewRenderableSizer(this)
                    val view = view
                    icon = view.findViewById(R.id.icon)
                    sceneObject.icon?.run(::setIcon)
                    (geometry as? PointGeometry)?.run {
                        // Keeps the existing z and takes only x and y from the point.
                        localPosition = Vector3(x.toFloat(), y.toFloat(), localPosition.z)
                    }
                    // Rotate the icon to match the pose orientation
                    val pose = sceneObject.geometry as Geometry.Pose
                    // Treats orientation as radians and converts it to the degrees eulerAngles
                    // expects. For example, an orientation of π/2 becomes 90° about z.
                    localRotation = Quaternion.eulerAngles(Vector3(0f, 0f, Math.toDegrees(pose.orientation.toDouble()).toFloat()))
                }
            }
    }

    override fun parseGeometry(): PoseGeometry {
        // runBlocking holds the calling thread until the parse block returns.
        return runBlocking {
            GeometryParser.parsePose(sceneObject.geometry as Geometry.Pose)
        }
    }

    override fun update(style: Style) {
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun setIcon(text: String) {
        // Icon names not listed here leave the image unchanged.
        when(text) {
            "robotSanMarino" -> this.icon?.setImageResource(R.drawable.san_marino_map_pose)
            "robotSoho" -> this.icon?.setImageResource(R.drawable.soho_map_pose)
            "robotElPaso" -> this.icon?.setImageResource(R.drawable.lewis_map_pose)
        }
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        val scale = cameraInfo.currentState.scale
        // Only scale changes here; the local rotation set from the pose is left as it is.
        localScale = Vector3(scale, scale, 0f)
    }
}
