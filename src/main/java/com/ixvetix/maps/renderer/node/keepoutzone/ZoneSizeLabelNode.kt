/*
 * Shows a zone size text label as a Sceneform view renderable placed at the scene object's point.
 * The node owns scalingNode, which holds labelNode and its renderable. initMaterial inflates the
 * layout and keeps its TextView, so update and setText can change it. On each camera change,
 * scalingNode takes the camera's scale and roll. Once offsetDirection is set, the label is also
 * moved along that axis by distance plus half the label's extent and a fixed margin, with the sign
 * and axis chosen by the camera's quadrant.
 */
package com.ixvetix.maps.renderer.node.keepoutzone

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.common.logging.Log
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.api.TextUpdatable
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.renderer.util.Quadrant
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asColorInt
import com.ixvetix.maps.util.buildAsync

/**
 * A scene node that displays a size label.
 *
 * The node is oriented so that it always faces the camera, we offset the position of
 * the ARCore Node by label size and some offset modifier to avoid the label visually overlapping
 * its parent and anchoring point
 *
 * @param context Android context for creating renderables.
 */
class ZoneSizeLabelNode(
    override val context: Context,
    override val sceneObject: SceneObject,
) : RenderableNode(context, sceneObject),
    Repositionable,
    Stylable,
    TextUpdatable,
    CameraInfoDependent {

    /**
     * Current anchor in scene coordinates; reposition writes it, and translate adds its deltas to
     * it.
     */
    private var point: Position

    // TextView inside the layout of the ViewRenderable this node renders.
    private var label: TextView? = null
    /**
     * Holds the view renderable; during offset placement its position is only read.
     */
    private val labelNode = Node()
    private val scalingNode = Node()
    override val stylableType = "ZoneSizeLabel"

    init {
        setName(sceneObject.id)

        // The geometry must be a Geometry.Point, otherwise this cast throws during construction.
        point = (sceneObject.geometry as Geometry.Point).coordinates

        // The hierarchy is this node, then scalingNode, then labelNode, so the camera scale and
        // rotation reach the label.
        scalingNode.addChild(labelNode)
        addChild(scalingNode)
    }

    /**
     * Gap from the anchor to the label along offsetDirection, added before the label's half-extent
     * and the margin.
     */
    var distance: Float = 0f

    /**
     * While null, camera changes only scale and rotate the label and never offset it.
     */
    var offsetDirection: OffsetDirection? = null

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override suspend fun initMaterial() {
        val viewRenderable = buildAsync(
            ViewRenderable.builder()
                .setView(context, R.layout.renderer_keepoutzone_label),
        ).apply {
            isShadowCaster = false
            isShadowReceiver = false

            horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
        }
        labelNode.renderable = viewRenderable
        SceneNode.setDefaultScaledDpViewRenderableSizer(viewRenderable)
        // Until this runs, label is null, so update, setText and offset placement do nothing.
        label = viewRenderable.view.findViewById(R.id.label)

        // Rounded black background; a later borderColor style replaces it through
        // setBackgroundColor.
        label?.background = GradientDrawable().apply {
            cornerRadius = 3f
            setColor(Color.BLACK)
        }
        // Keeps the current z while moving to the parsed point.
        worldPosition = Vector3(point.x.toFloat(), point.y.toFloat(), worldPosition.z)
    }

    override fun parseGeometry(): PointGeometry = GeometryParser.parsePoint(sceneObject.geometry as Geometry.Point)

    override fun reposition(newPosition: Position) {
        point = newPosition

        worldPosition = Vector3(point.x.toFloat(), point.y.toFloat(), worldPosition.z)
    }

    override fun translate(dx: Double, dy: Double) {
        reposition(Position(point.x + dx, point.y + dy))
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    /**
     * Each style field is applied only when non-null, so a partial style leaves the other
     * attributes as they are.
     */
    override fun update(style: Style) {
        style.fillColor?.let {
            label?.setTextColor(it.asColorInt())
        }

        style.borderColor?.let {
            label?.setBackgroundColor(it.asColorInt())
        }

        style.fontFamily?.let {
            label?.typeface = Typeface.create(it, Typeface.NORMAL)
        }

        style.fontSize?.let {
            label?.textSize = it.toFloat()
        }
    }

    override fun setText(text: String) {
        label?.text = text
    }

    /**
     * Only logs a message; text resource ids are not resolved for this node.
     */
    override fun setTextResourceId(textResourceId: String) {
        Log.d(LOG_TAG, "setTextResourceId not implemented for ZoneSizeLabelNode")
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // The z scale is zero, which flattens the label.
        scalingNode.localScale = Vector3(cameraInfo.currentState.scale, cameraInfo.currentState.scale, 0.0f)
        scalingNode.localRotation = Quaternion.eulerAngles(
            Vector3(
                0f,
                0f,
                cameraInfo.currentState.degrees,
            ),
        )

        label?.let { labelView ->
            offsetDirection?.let { orientation ->
                val quadrant = requireNotNull(Quadrant.createQuadrant(cameraInfo.currentState.orientation))
                // Throws if initMaterial has not set the renderable, and the cast assumes its
                // collision shape is a Box.
                var size = (requireNotNull(labelNode.renderable).collisionShape as Box).size
                // A zero width or height means the box is not sized yet, so the view's pixel size
                // is converted to meters instead.
                val shouldRecomputeBounds = size.x == 0f || size.y == 0f

                if (shouldRecomputeBounds) {
                    labelView.forceLayout()
                    size = Vector3(
                        SceneNode.scaleConvertedMeters(labelView.width.toFloat()),
                        SceneNode.scaleConvertedMeters(labelView.height.toFloat()),
                        0f,
                    )
                }

                // Sizes taken from the view are used as they are, while box sizes are multiplied
                // by the camera scale.
                val scale = if (shouldRecomputeBounds) 1F else cameraInfo.currentState.scale
                val boundsOffset = quadrant.boundsOffset(
                    direction = orientation,
                    verticalOffset = (size.y / 2F) * scale,
                    horizontalOffset = (size.x / 2F) * scale,
                )
                val directionMultiplier = quadrant.directionMultiplier(orientation) ?: 1F
                // For example, with VERTICAL, Quadrant.Pi, distance 1, size.y 0.4 and scale 2,
                // boundsOffset is 0.4 and the multiplier is -1, giving y = -(1 + 0.4 + margin).
                val offsetFromParent = (distance + boundsOffset + SceneNode.scaleConvertedMeters(8F)) * directionMultiplier
                val localPosition = labelNode.localPosition
                // Only the axis of the chosen direction is replaced; the other axis keeps
                // labelNode's current value.
                when (orientation) {
                    OffsetDirection.VERTICAL -> localPosition.y = offsetFromParent
                    OffsetDirection.HORIZONTAL -> localPosition.x = offsetFromParent
                }
                // The offset is written to scalingNode, not to labelNode.
                scalingNode.localPosition = localPosition
            }
        }
    }

    companion object {
        /**
         * Tag for the debug message in setTextResourceId.
         */
        const val LOG_TAG = "ZoneSizeLabelNode"
    }
}
