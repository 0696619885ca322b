/*
 * Shows a text label as an inflated Android view, rendered by a Sceneform ViewRenderable and
 * placed at a point geometry in the map plane. The layout comes from the label type and is
 * inflated asynchronously; the callback then captures the TextView and applies the stored style.
 * update(style), setText and setTextResourceId store their values and redraw through
 * updateLabelRenderable. That method does nothing until the renderable exists, so anything set
 * earlier is applied by the inflation callback instead. Camera changes rescale and rotate the
 * whole node, so the label follows the map's zoom and rotation.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.domain.Geometry.Point
import com.ixvetix.maps.domain.HorizontalAlignment
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.domain.VerticalAlignment
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.api.TextUpdatable
import com.ixvetix.maps.renderer.materials.MaterialFactory
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asColorInt

import java.util.Locale

class LabelRenderableNode(override val context: Context, override val id: String, private var text: String?, val type: LabelType, var textResId: String?, val point: Point, override val stylableType: String) : BaseRenderableNode(context, id), Stylable, CameraInfoDependent, TextUpdatable {
    /**
     * valueOf throws if the scene object's type is not one of the LabelType names, and the
     * geometry must be a Point. The same raw type string also becomes the stylable type.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(context, sceneObject.id, sceneObject.text, LabelType.valueOf(sceneObject.type), sceneObject.textResId, requireNotNull(sceneObject.geometry as? Point), sceneObject.type)

    enum class LabelType (val resourceId: Int){
        Label(R.layout.renderer_region_label),
        SelectedLabel(R.layout.renderer_region_label_selected),
        PlaceholderLabel(R.layout.renderer_placeholder_label),
        AutoNamedLabel(R.layout.renderer_region_label)
    }

    private var label: TextView? = null
    private val labelNode = Node()
    private var fillColor: Color = MaterialFactory.defaultMaterialColor
    private var borderColor: Color = MaterialFactory.defaultMaterialColor
    private var borderWidth: Double = 1.0
    private var fontFamily: String = ""
    private var fontSize: Double = 1.0
    private var textHorizontalAlign = HorizontalAlignment.START
    private var textVerticalAlignment = VerticalAlignment.BASELINE
    private var iconBackgroundColor: Color = MaterialFactory.defaultMaterialColor

    init {
        configureLabelNode()

        // Inside apply, localPosition still refers to this node. The new vector therefore takes
        // the point's x and y and keeps the node's current z.
        val localPosition = point.asVector3().apply { z = localPosition.z } // Keep the Z the same but set the X-Y
        this.localPosition = localPosition
    }

    private fun configureLabelNode() : Unit {
        configureNodeAsync(labelNode, type.resourceId) { renderable, view ->
            SceneNode.setDefaultScaledDpViewRenderableSizer(renderable)
            renderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
            this.label = view.findViewById(R.id.label)
            label?.text = getLabelText()
            updateLabelRenderable()
        }
    }

    private fun getLabelText(): String? {
        // A resource id takes precedence over literal text; with neither set, requireNotNull
        // throws. Upper-casing with Locale.ROOT gives the same result on every device, for example
        // "Kitchen" becomes "KITCHEN".
        var text = if (textResId != null) DynamicResourcesUtils.getString(context, textResId) else requireNotNull(this.text)
        return text?.uppercase(Locale.ROOT)
    }

    override fun update(style: Style) {
        style.borderColor?.let {
            borderColor = it
        }

         style.borderWidth?.let {
             borderWidth = it
         }

        style.fillColor?.let {
            fillColor = it
        }

        style.fontFamily?.let {
            fontFamily = it
        }

        style.fontSize?.let {
            fontSize = it
        }

        style.textHorizontalAlignment?.let {
            textHorizontalAlign = it
        }

        style.textVerticalAlignment?.let {
            textVerticalAlignment = it
        }

        style.primaryColor?.let {
            iconBackgroundColor = it
        }

        updateLabelRenderable()
    }

    private fun updateLabelRenderable() {
        val currentRenderable = labelNode.renderable as? ViewRenderable
        if (currentRenderable != null) {
            val view = currentRenderable.view.findViewById<TextView>(R.id.label)
            if (view != null) {
                view.setTextColor(fillColor.asColorInt())
                // The family is first resolved at normal style, then re-created at weight 600
                // without italics.
                view.typeface = Typeface.create(Typeface.create(fontFamily, Typeface.NORMAL), 600, false)
                view.textSize = fontSize.toFloat()
                view.text = getLabelText()
            }
        }
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // The Z scale is zero, which flattens the view. The rotation is set in world space, so it
        // does not depend on any parent's rotation.
        localScale = Vector3(cameraInfo.currentState.scale, cameraInfo.currentState.scale, 0f)
        worldRotation = Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees))
    }

    override fun setTextResourceId(textResourceId: String) {
        // The resource id now wins over any literal text held in the text field.
        this.textResId = textResourceId
        updateLabelRenderable()
    }

    override fun setText(text: String) {
        // The resource id must be cleared here; otherwise getLabelText would keep preferring the
        // resource string over the new text.
        this.textResId = null
        this.text = text
        updateLabelRenderable()
    }
}
