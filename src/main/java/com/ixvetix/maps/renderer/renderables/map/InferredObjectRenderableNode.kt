/*
 * Draws a polygon object as a flat filled mesh with an optional text label placed at the polygon's
 * centroid. Both child nodes are built once, on the first applyPendingUpdates call. The label
 * comes from an inflated layout whose view is only reachable inside the configureNodeAsync
 * callback. Style values are stored in fields and pushed to the label through
 * updateLabelRenderable, which copes with the view not existing yet. Camera changes resize the
 * label by the current zoom scale and rotate it with the camera.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.common.ui.view.StrokedTextView
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.MaterialFactory
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.asColorInt
import com.ixvetix.maps.util.boundingCircle

internal class InferredObjectRenderableNode(
    override val context: Context,
    override val id: String,
    override val stylableType: String,
    text: String?,
    val polygon: Geometry.Polygon
) : BaseRenderableNode(context, id), Stylable, Repositionable, CameraInfoDependent {
    /**
     * The safe cast gives null for non-polygon geometry, and requireNotNull then throws
     * IllegalArgumentException.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        sceneObject.type,
        sceneObject.text,
        requireNotNull(sceneObject.geometry as? Geometry.Polygon)
    )

    override fun boundingBox(): Geometry.BoundingBox = polygon.boundingBox

    override fun boundingCircle(): BoundingCircle = boundingCircle(polygon)

    private var setup: Boolean = false

    private val fillNode = Node()
    private val fillMaterial = UnlitMaterial()

    private val labelNode = Node()
    /**
     * Stays null until the layout callback in configureTextNode runs, so every use goes through a
     * safe call.
     */
    private var label: StrokedTextView? = null
    private var text: String? = text

    private val textColor = Color(0f, 0f, 0f, 1f)
    private val fillColor = MaterialFactory.defaultMaterialColor
    private var borderColor = MaterialFactory.defaultMaterialColor
    private var borderWidth = 1.0
    private var fontFamily: String = ""
    private var fontSize = 1.0
    /**
     * Holds the last camera scale, so a label that is inflated after a camera change still starts
     * at the right size.
     */
    private var scaleFactor = 1.0

    override fun applyPendingUpdates() {
        if (!setup) {
            // Log tag is the class name cut to 23 characters
            Log.d(
                InferredObjectRenderableNode::class.java.simpleName.substring(0, 23),
                "Setting up inferred object renderable node"
            )

            configureFillNode()
            configureTextNode()

            setup = true
        }
    }

    private fun configureFillNode() {
        val meshData = meshData(polygon)
        val submeshes = listOf(buildSubmesh(meshData, fillMaterial.material))
        val definition = RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(meshData.meshVertices)
            .build()

        configureNodeAsync(fillNode, definition)
    }

    private fun configureTextNode() {
        configureNodeAsync(labelNode, R.layout.renderer_zone_label) { viewRenderable, view ->
            SceneNode.updateScaleInvariantViewRenderableSize(viewRenderable, scaleFactor)
            viewRenderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            viewRenderable.verticalAlignment = ViewRenderable.VerticalAlignment.CENTER

            label = view.findViewById(R.id.label)
            // Applies any style that arrived before the view existed.
            updateLabelRenderable()
            labelNode.localPosition = labelNode.localPosition.apply {
                // Put it on top of whatever is in the scene
                z += 0.01f
            }

            // Position the label at the zone's center
            val positionAtCenter = polygon.calculateCentroid()
            // Only x and y are replaced, so z keeps the raised value set just above.
            labelNode.worldPosition =
                labelNode.worldPosition.apply {
                    x = positionAtCenter.x.toFloat()
                    y = positionAtCenter.y.toFloat()
                }
        }

        // If the callback has not run yet, label is still null and this call changes nothing; the
        // callback's own call covers that case.
        updateLabelRenderable()
    }

    private fun updateLabelRenderable() {
        // A null text hides the label view instead of showing an empty one.
        if (text == null) {
            label?.visibility = View.GONE
        } else {
            label?.run {
                visibility = View.VISIBLE
                setTextColor(textColor.asColorInt())
                // Style 0 is Typeface.NORMAL.
                typeface = Typeface.create(fontFamily, 0)
                textSize = fontSize.toFloat()
                // The qualified this is needed because inside run, text would refer to the view's
                // own text property.
                text = this@InferredObjectRenderableNode.text
                strokeThickness = borderWidth.toFloat()
                strokeColor = borderColor.asColorInt()
            }
        }
    }

    /**
     * A null style field keeps the previous value; borderColor and borderWidth set the label's
     * text stroke, not a polygon outline.
     */
    override fun update(style: Style) {
        style.fillColor?.let { fillMaterial.color = it }

        style.borderColor?.let { borderColor = it }
        style.borderWidth?.let { borderWidth = it }

        style.fontFamily?.let { fontFamily = it }
        style.fontSize?.let { fontSize = it }

        updateLabelRenderable()
    }

    override fun reposition(newPosition: Position) {
        worldPosition = Vector3(newPosition.x.toFloat(), newPosition.y.toFloat(), worldPosition.z)
    }

    override fun translate(dx: Double, dy: Double) {
        worldPosition = Vector3(
            worldPosition.x + dx.toFloat(),
            worldPosition.y + dy.toFloat(),
            worldPosition.z
        )
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // The scale is stored before the cast, so it also applies when the label renderable is
        // created later; until then the as? cast skips the resize.
        scaleFactor = cameraInfo.currentState.scale.toDouble()
        (labelNode.renderable as? ViewRenderable)?.apply {
            SceneNode.updateScaleInvariantViewRenderableSize(this, scaleFactor)
        }

        // Only the label node turns, around z, by the camera's current degrees; the fill node is
        // not rotated.
        labelNode.worldRotation =
            Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees.toFloat()))
    }
}
