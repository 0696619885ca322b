/*
 * Shows a text label as a Sceneform view renderable at a pose's x and y, with a small sphere child
 * drawn above it. Style updates are stored field by field and then pushed into the label's text
 * view. Camera changes store the scale, resize the view through
 * updateScaleInvariantViewRenderableSize and set the node's world rotation around Z from the
 * camera's degrees. initMaterial reads the geometry that initGeometry set and casts it to
 * PoseGeometry. setVisible reapplies the last stored scale when the label is shown.
 */
package com.ixvetix.maps.renderer.node.label

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.common.ui.view.StrokedTextView
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.HorizontalAlignment
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.domain.VerticalAlignment
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PoseGeometry
import com.ixvetix.maps.renderer.geometry.SpatialGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asColorInt
import com.ixvetix.maps.util.buildAsync

class DeviceLabelNode(
    override val context: Context,
    override val sceneObject: SceneObject) : RenderableNode(context, sceneObject), Stylable, CameraInfoDependent {

    companion object {
        /**
         * Radius of the indicator sphere, which is also used to lift the sphere two radii above
         * the label's origin.
         */
        const val VISUAL_SPHERE_RADIUS = 0.03f
    }

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override fun parseGeometry(): PointGeometry {
        // Throws ClassCastException unless the scene object holds a Pose geometry.
        return GeometryParser.parsePose(sceneObject.geometry as Geometry.Pose)
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
        if (visible) {
            // Runs only after a camera update has stored a scale. Until then, showing the node
            // resizes nothing.
            currentScaleFactor?.let { updateScaleInvariantViewRenderableSize(this@DeviceLabelNode.renderable as? ViewRenderable, it) }
        }
    }

    private var label: TextView? = null
    /**
     * These fields hold the merged style. A style value that is null leaves the earlier value in
     * place.
     */
    private var fillColor = missingColor
    private var borderColor = missingColor
    private var borderWidth: Double = 1.0
    private var fontFamily = ""
    private var fontSize: Double = 1.0
    private var textHorizontalAlign = HorizontalAlignment.START
    private var textVerticalAlignment = VerticalAlignment.BASELINE

    private val indicatorNode = IndicatorNode(context)

    /**
     * The node's name is the scene object id. The indicator is attached here, but its sphere is
     * only built later in initMaterial.
     */
    init {
        name = sceneObject.id
        addChild(indicatorNode)
    }

    override val stylableType: String = sceneObject.type

    override suspend fun initMaterial() {
        val viewRenderable = ViewRenderable.builder()
            .setView(context, R.layout.renderer_device_label)
            .buildAsync()
        // The renderable is assigned before it is configured. The label text comes from the scene
        // object, not from the style.
        renderable = viewRenderable
        viewRenderable.apply {
            isShadowCaster = false
            isShadowReceiver = false

            horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            verticalAlignment = ViewRenderable.VerticalAlignment.CENTER

            label = view.findViewById(R.id.label)
            label?.text = sceneObject.text
        }
        val poseGeometry = geometry as PoseGeometry
        // x and y come from the pose, and the node keeps its current z.
        localPosition = Vector3(poseGeometry.x.toFloat(), poseGeometry.y.toFloat(), localPosition.z)
        indicatorNode.initMaterial()
    }

    /**
     * Example: a style with only fontSize set to 14 changes the size but keeps the earlier colors,
     * stroke and font. All stored values are then applied together.
     */
    override fun update(style: Style) {
        style.borderColor?.let { borderColor = it }
        style.borderWidth?.let { borderWidth = it }
        style.fillColor?.let { fillColor = it }
        style.fontFamily?.let { fontFamily = it }
        style.fontSize?.let { fontSize = it }

        style.textHorizontalAlignment?.let { textHorizontalAlign = it }
        style.textVerticalAlignment?.let { textVerticalAlignment = it }

        updateRenderable()
    }

    private fun updateRenderable() {
        // Returns without effect before initMaterial has built the view. initMaterial does not
        // call this method, so stored styles reach the view only at the next update call.
        val viewRenderable = this@DeviceLabelNode.renderable as? ViewRenderable ?: return

        // The view is looked up again by id and cast to StrokedTextView instead of using the label
        // field, because the stroke properties need that type.
        val textView = viewRenderable.view.findViewById<StrokedTextView>(R.id.label)

        textView?.let {
            it.setTextColor(fillColor.asColorInt())
            it.typeface  = Typeface.create(fontFamily, Typeface.NORMAL)
            // TextView's textSize setter takes scaled-pixel units.
            it.textSize = fontSize.toFloat()
            it.strokeThickness = borderWidth.toFloat()
            it.strokeColor = borderColor.asColorInt()
        }
    }

    private var currentScaleFactor: Double? = null

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // The scale is kept so that setVisible can reapply it later.
        currentScaleFactor = cameraInfo.currentState.scale.toDouble()
        updateScaleInvariantViewRenderableSize(this@DeviceLabelNode.renderable as? ViewRenderable, cameraInfo.currentState.scale.toDouble())

        val rot = cameraInfo.currentState.degrees
        // This sets the world rotation, so the angle is absolute and ignores any rotation of the
        // parent.
        worldRotation = Quaternion.eulerAngles(Vector3(0F, 0F, rot))
    }

    /**
     * Sphere marker drawn as a child of the label node, with a standard material and no shadows.
     */
    private class IndicatorNode (override val context: Context) : SceneNode(context) {

        init {
            // Re-applies the current material through the setter
            material = material
        }

        override fun initGeometry() {
            geometry = parseGeometry()
        }

        override suspend fun initMaterial() {
            val material = StandardMaterial.buildAsync(context)

            this.material = material
            renderable = ShapeFactory.makeSphere(
                    VISUAL_SPHERE_RADIUS,
                    Vector3(0.0f, 0.0f, 0f),
                    material.material
            ).apply {
                isShadowCaster = false
                isShadowReceiver = false
            }
            // Offsets the sphere by one diameter along y, so it sits above the label's center.
            localPosition = Vector3(0f, VISUAL_SPHERE_RADIUS * 2, localPosition.z)
        }

        /**
         * The geometry is a fixed position at the origin, so the sphere's placement comes only
         * from its local position.
         */
        override fun parseGeometry() =
                GeometryParser.parsePosition(Position(0.0, 0.0)) as SpatialGeometry
    }
}
