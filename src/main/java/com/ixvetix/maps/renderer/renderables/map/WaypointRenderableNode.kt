/*
 * Places a waypoint marker in a 2D map scene: an icon with a text label, plus a field-of-view
 * image rotated to the pose's orientation. Both views are inflated asynchronously into child
 * nodes, and once they are ready any style already received is reapplied. Style updates swap the
 * icon drawable, set the selection flag that hides the label and detaches the field-of-view node,
 * and recompute the icon radius. Camera changes pass the new scale to both renderables, rotate the
 * icon to the camera's degrees, and offset the icon and field-of-view nodes from the center by
 * that radius.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.common.ui.view.StrokedTextView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.CenterDefining
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.enums.SceneObjectType
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.util.convertToEulerAnglesRadians
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.asColorInt
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A quarter turn is added to a node's z angle so the offset points along its local +y: at angle 0,
 * cos(π/2)=0 and sin(π/2)=1, giving (0, r).
 */
private const val ANGLE_DELTA = PI / 2

internal class WaypointRenderableNode(
        override val context: Context,
        override val id: String,
        var iconId: String?,
        var text: String?,
        var textResId: String?,
        val pose: Geometry.Pose
) : BaseRenderableNode(context, id), Stylable, Repositionable, CenterDefining, CameraInfoDependent {

    /**
     * requireNotNull throws IllegalArgumentException when the scene object's geometry is not a
     * Geometry.Pose.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
            context,
            sceneObject.id,
            sceneObject.icon,
            sceneObject.text,
            sceneObject.textResId,
            requireNotNull(sceneObject.geometry as? Geometry.Pose)
    )

    private val iconNode = Node()
    private var isWaypointSelected = false

    /**
     * A non-null textResId takes precedence over text, and it is resolved on every read.
     */
    private val labelText: String?
        get() = textResId.let { if (it != null) DynamicResourcesUtils.getString(context, it) else text }

    private var icon: ImageView? = null
    private var label: StrokedTextView? = null
    /**
     * Stays 0 until updateIconRadius runs, so boundingCircle reports radius 0 before the first
     * style or camera update.
     */
    private var iconRadiusMeters: Float = 0f

    override val stylableType = SceneObjectType.WAYPOINT.type

    internal val fieldOfViewNode = Node()
    private var fontFamily = ""
    private var fontSize = 14.0
    private var fillColor: Color = Color()
    private var borderColor: Color = Color()
    private var borderWidth: Double = 1.0

    internal var fieldOfView: ImageView? = null
    internal var scaleFactor = 0.0

    init {
        setupRenderable()
        scaleFactor = 1.0
    }

    private fun setupRenderable() {
        // x and y come from the pose, and the current z is kept.
        setWorldPosition(Vector3(pose.x.toFloat(), pose.y.toFloat(), worldPosition.z))
        // The field-of-view node is configured only inside this callback, after the icon view has
        // been inflated.
        configureNodeAsync(iconNode, R.layout.renderer_waypoint) { viewRenderable, view ->
            updateScaleInvariantViewRenderableSize(viewRenderable, scaleFactor)
            viewRenderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            viewRenderable.verticalAlignment = ViewRenderable.VerticalAlignment.TOP
            icon = view.findViewById(R.id.icon)
            icon?.setImageResource(R.drawable.checkpoint)
            label = view.findViewById(R.id.label)
            updateLabel()

            //This is for the direction node.
            configureNodeAsync(fieldOfViewNode, R.layout.renderer_raw_image) { viewRenderable, view ->
                updateScaleInvariantViewRenderableSize(viewRenderable, scaleFactor)
                viewRenderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
                viewRenderable.verticalAlignment = ViewRenderable.VerticalAlignment.TOP
                fieldOfView = view.findViewById(R.id.image)
                fieldOfView?.run { setImageResource(R.drawable.field_of_view) }
                // pose.orientation is read as radians and converted for Quaternion.eulerAngles:
                // π/2 becomes 90°.
                val angleInDegrees = Math.toDegrees(pose.orientation.toDouble())
                fieldOfViewNode.worldRotation =
                        Quaternion.eulerAngles(Vector3(0f, 0f, angleInDegrees.toFloat()))
                // Moves the image 0.01 along z so it does not sit at the same depth as the icon.
                fieldOfViewNode.localPosition = fieldOfViewNode.localPosition.apply { z -= 0.01f }
                // Reapplies a style that arrived before inflation finished. This is also where the
                // field-of-view node first gets attached, because only update adds it as a child.
                mStyle?.run { update(this) }
            }
        }
    }

    override fun boundingCircle(): BoundingCircle {
        return BoundingCircle(Geometry.Point(worldPosition.x, worldPosition.y), iconRadiusMeters.toDouble())
    }

    private var mStyle: Style? = null

    override fun update(style: Style) {
        mStyle = style
        // Style names outside both lists leave the icon and the selection flag unchanged.
        when (style.name) {
            "Moving", "CameraMove", "Active" -> {
                icon?.setImageResource(R.drawable.checkpoint_pin)
                isWaypointSelected = true
            }
            "Normal", "Default", "Resizing", "Inactive" -> {
                icon?.setImageResource(R.drawable.checkpoint)
                isWaypointSelected = false
            }
        }

        // Only non-null style fields overwrite the stored values; absent ones keep their earlier
        // settings.
        style.fontFamily?.run { fontFamily = this }
        style.fontSize?.run { fontSize = this }
        style.fillColor?.run { fillColor = this }
        style.borderColor?.run { borderColor = this }
        style.borderWidth?.run { borderWidth = this }

        // The parent checks make repeated updates safe, so the node is never added twice or
        // removed when it is not attached.
        if (isWaypointSelected) {
            // Remove the field of view indication when waypoint is selected.
            if (fieldOfViewNode.parent == this) {
                removeChild(fieldOfViewNode)
            }
        } else if (fieldOfViewNode.parent != this) {
            addChild(fieldOfViewNode)
        }

        updateLabel()
        updateIconRadius()
    }

    /**
     * Converts the drawable height from pixels to points, then to meters. pointSize =
     * 1/(metersPerPoint·scale), so meters = points·metersPerPoint·scale. For example, a 96 px
     * drawable at density 2 is 48 points; with 0.01 m/point and scale 1 that gives 0.48 m. A
     * missing icon or drawable gives 0.
     */
    private fun updateIconRadius() {
        val iconDrawableHeight = icon?.drawable?.intrinsicHeight
        val screenDensity = context.resources.displayMetrics.density
        val pointSize =
                (1 / scaleAdjustedMetersPerPoint() / scaleFactor)

        val iconRadiusPointsCount = (iconDrawableHeight?.let { it / screenDensity } ?: 0f)
        val iconHeightMeters = (iconRadiusPointsCount / pointSize.toFloat()).toFloat()

        // The selected pin uses the full height and the normal icon uses half, so the example
        // above gives a radius of 0.24 when not selected.
        iconRadiusMeters = if (isWaypointSelected) iconHeightMeters else iconHeightMeters / 2

        updateIconLocalPosition()
        updateFieldOfViewLocalPosition()
    }

    /**
     * Places the field-of-view node on a circle of radius iconRadiusMeters at its own rotation
     * plus a quarter turn, keeping its z offset.
     */
    private fun updateFieldOfViewLocalPosition() {
        val rotation = fieldOfViewNode.worldRotation
        val angle = rotation.convertToEulerAnglesRadians(rotation).z + ANGLE_DELTA

        fieldOfViewNode.localPosition = Vector3(
                iconRadiusMeters * cos(angle).toFloat(),
                iconRadiusMeters * sin(angle).toFloat(),
                fieldOfViewNode.localPosition.z
        )
    }

    /**
     * Same placement for the icon: with rotation 0 and radius 0.24 it lands at (0, 0.24).
     */
    private fun updateIconLocalPosition() {
        val rotation = iconNode.worldRotation
        val angle = rotation.convertToEulerAnglesRadians(rotation).z + ANGLE_DELTA

        iconNode.localPosition = Vector3(
                iconRadiusMeters * cos(angle).toFloat(),
                iconRadiusMeters * sin(angle).toFloat(),
                iconNode.localPosition.z
        )
    }

    private fun updateLabel() {
        label?.apply {
            setTextColor(fillColor.asColorInt())
            // A typeface is built from the family name on every update.
            typeface = Typeface.create(fontFamily, Typeface.NORMAL)
            textSize = fontSize.toFloat()
            text = labelText
            strokeThickness = borderWidth.toFloat()
            strokeColor = borderColor.asColorInt()

            // INVISIBLE hides the label while keeping its layout space.
            visibility = if (isWaypointSelected) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun reposition(newPosition: Position) {
        setWorldPosition(Vector3(newPosition.x.toFloat(), newPosition.y.toFloat(), worldPosition.z))
    }

    /**
     * Adds the deltas to the current world position, leaving z unchanged.
     */
    override fun translate(dx: Double, dy: Double) {
        setWorldPosition(Vector3(worldPosition.x + dx.toFloat(), worldPosition.y + dy.toFloat(), worldPosition.z))
    }

    override fun center(): Vector3 = worldPosition

    override val prefersCenterInViewPort: Boolean
        get() = true

    /**
     * Order matters here. The scale is stored before updateIconRadius because pointSize divides by
     * it. The icon rotation is set before the final updateIconLocalPosition, because
     * updateIconRadius placed the icon using the old rotation.
     */
    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        scaleFactor = cameraInfo.currentState.scale.toDouble()
        // The as? cast yields null while a renderable is still inflating.
        updateScaleInvariantViewRenderableSize(iconNode.renderable as? ViewRenderable,
                scaleFactor
        )
        updateScaleInvariantViewRenderableSize(fieldOfViewNode.renderable as? ViewRenderable,
                scaleFactor
        )

        updateIconRadius()

        iconNode.worldRotation =
                Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees))

        updateIconLocalPosition()
    }
}
