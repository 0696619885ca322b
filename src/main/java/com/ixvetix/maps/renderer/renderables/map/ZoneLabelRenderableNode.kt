/*
 * Shows a zone's text label as a view rendered into the scene at a point, and turns and scales it
 * with the camera. Construction starts inflating the label layout and places the node at the
 * point. Once the view is found, updateLabelRenderable applies the stored text and style to it.
 * Text and style changes are kept in fields and pushed to the view whenever it exists. Changes
 * made before inflation therefore appear when inflation completes.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.common.ui.view.StrokedTextView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.HorizontalAlignment
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.domain.VerticalAlignment
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.api.TextUpdatable
import com.ixvetix.maps.renderer.materials.MaterialFactory
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.asColorInt
import com.ixvetix.maps.ui.R

class ZoneLabelRenderableNode(
    override val context: Context,
    override val id: String,
    override val stylableType: String,
    var iconId: String?,
    private var text: String?,
    var textResId: String?,
    val point: Geometry.Point
) : BaseRenderableNode(context, id),
  Stylable, Repositionable, TextUpdatable,
  CameraInfoDependent {

  /**
   * requireNotNull throws IllegalArgumentException unless the geometry is a Point; the object's
   * type becomes stylableType.
   */
  constructor(context: Context, sceneObject: SceneObject) : this(
    context,
    sceneObject.id,
    sceneObject.type,
    sceneObject.icon,
    sceneObject.text,
    sceneObject.textResId,
    requireNotNull(sceneObject.geometry as? Geometry.Point)
  )

  @VisibleForTesting
  private val labelNode = Node()
  private var label: StrokedTextView? = null
  private var icon: ImageView? = null
  private var iconContainer: View? = null

  /**
   * Defaults held until a Style supplies values; update overwrites only the fields the Style sets.
   */
  private var fillColor: Color = MaterialFactory.defaultMaterialColor
  private var borderColor: Color = MaterialFactory.defaultMaterialColor
  private var borderWidth: Double = 1.0
  private var fontFamily: String = ""
  private var fontSize = 1.0
  private var textHorizontalAlign: HorizontalAlignment = HorizontalAlignment.START
  private var textVerticalAlignment: VerticalAlignment = VerticalAlignment.BASELINE

  private var iconBackgroundColor: Color = MaterialFactory.defaultMaterialColor

  init {
    configureLabelNode()
    // Places the node at the point in local space and keeps its existing z.
    localPosition = point.asVector3().apply { z = localPosition.z }
  }

  @WorkerThread
  private fun configureLabelNode() {
    // Runs once the layout is inflated: it sizes and centers the renderable, looks up the label
    // view and applies the current text and style.
    configureNodeAsync(labelNode, R.layout.renderer_zone_label) { renderable, view ->
      SceneNode.setDefaultScaledDpViewRenderableSizer(renderable)
      renderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
      renderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER
      label = view.findViewById(R.id.label)
      updateLabelRenderable()
    }
  }

  /**
   * A resource id wins over plain text. When textResId is null or resolves to null, text is used,
   * and requireNotNull throws if text is null too.
   */
  private fun getLabelText(): String =
    textResId?.let { DynamicResourcesUtils.getString(context, it) }
      ?: requireNotNull(text)

  private fun updateLabelText() {
    label?.text = getLabelText()
    label?.forceInvalidate()
  }

  override fun reposition(newPosition: Position) {
    // Moves in world space and keeps the current world z; point is left unchanged.
    worldPosition = Vector3(newPosition.x.toFloat(), newPosition.y.toFloat(), worldPosition.z)
  }

  override fun translate(dx: Double, dy: Double) {
    // Offsets are added to the current world position, e.g. (10, 5) translated by (2, -1) gives
    // (12, 4).
    worldPosition =
      Vector3(worldPosition.x + dx.toFloat(), worldPosition.y + dy.toFloat(), worldPosition.z)
  }

  override fun update(style: Style) {
    // Each value is replaced only when the style provides it, so partial styles build on earlier
    // ones.
    this.borderColor = style.borderColor ?: borderColor
    this.borderWidth = style.borderWidth ?: borderWidth
    this.fillColor = style.fillColor ?: fillColor
    this.fontFamily = style.fontFamily ?: fontFamily
    this.fontSize = style.fontSize ?: fontSize
    this.textHorizontalAlign = style.textHorizontalAlignment ?: textHorizontalAlign
    this.textVerticalAlignment = style.textVerticalAlignment ?: textVerticalAlignment
    this.iconBackgroundColor = style.primaryColor ?: iconBackgroundColor
    updateLabelRenderable()
  }

  private fun updateLabelRenderable() {
      // Does nothing until the inflation callback has found the label view; that callback then
      // calls this method.
      label ?: return

      with(label!!) {
      setTextColor(fillColor.asColorInt())
      // The typeface is looked up by family name; the empty default name is used until a style
      // sets one.
      typeface = Typeface.create(fontFamily, Typeface.NORMAL)
      textSize = fontSize.toFloat()
      text = getLabelText()
      strokeThickness = borderWidth.toFloat()
      strokeColor = borderColor.asColorInt()
    }
      iconContainer?.apply {
          background.colorFilter =
              BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                  iconBackgroundColor.asColorInt(),
                  BlendModeCompat.PLUS
              )
          // The color's alpha is a 0–1 fraction scaled to 0–255, e.g. 0.5 gives 127.
          background.alpha = (iconBackgroundColor.a * 255).toInt()
      }
  }

  override fun setTextResourceId(textResourceId: String) {
    this.textResId = textResourceId
    // Only the text is refreshed; style fields stay as they are.
    updateLabelText()
  }

  override fun setText(text: String) {
    this.text = text
    updateLabelText()
  }

  override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {

    val scale = cameraInfo.currentState.scale
    // A z scale of 0 flattens the label, while x and y follow the camera scale.
    localScale = Vector3(scale, scale, 0.0f)

    // Rotates the label around z by the camera's angle in degrees.
    worldRotation =
      Quaternion.eulerAngles(
        Vector3(
          0.0f,
          0.0f,
          cameraInfo.currentState.degrees
        )
      )
  }

}
