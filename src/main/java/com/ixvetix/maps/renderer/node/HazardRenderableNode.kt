/*
 * Draws a hazard area on the map as an icon at the polygon's centroid, and can also draw the
 * polygon itself as a filled mesh. Construction calls setupRenderable, which builds the
 * renderables and finishes inside an asynchronous callback that captures the icon view and places
 * the node. The update method and handleCameraInfoChanged can run before that callback. The chosen
 * style is kept in hazardStyle and applied again once the view exists. The fill colour is kept in
 * fillMaterial.
 */
package com.ixvetix.maps.renderer.node

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.ui.R

class HazardRenderableNode(
    override val context: Context,
    override val id: String,
    val sceneObject: SceneObject,
    val polygon: Geometry.Polygon
) : BaseRenderableNode(
    context,
    id
), Stylable, CameraInfoDependent {
    /**
     * Takes the id and polygon from the scene object and throws IllegalArgumentException when the
     * object's geometry is not a Geometry.Polygon.
     */
    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        sceneObject,
        sceneObject.geometry as? Geometry.Polygon ?: throw IllegalArgumentException(
            "Required value was null."
        )
    )

    /**
     * Whether the hazard polygon itself is rendered
     */
    private var showDebugPolygon: Boolean = false
    /**
     * Holds the current style so the icon can be styled whenever the view appears, not only when
     * update is called.
     */
    private var hazardStyle: HazardStyle = HazardStyle.NORMAL

    /**
     * Stays null until the icon layout has been inflated, so the setter calls in updateIconStyle
     * do nothing before then.
     */
    private var iconView: ImageView? = null
    private val fillMaterial = UnlitMaterial()

    /**
     * Child node for the icon, so only the icon turns with the map in handleCameraInfoChanged.
     */
    private val iconNode = Node()
    private val polygonNode = Node()

    init {
        setupRenderable()
    }

    private fun setupRenderable() {
        // The polygon mesh is built and attached only when this flag is true at construction time.
        if (showDebugPolygon) {
            // Setup background material
            val polygonMesh = meshData(polygon)
            val submeshes = listOf(buildSubmesh(polygonMesh, fillMaterial.material))

            // Build and attach a renderable
            val renderable: RenderableDefinition =
                RenderableDefinition.builder()
                    .setSubmeshes(submeshes)
                    .setVertices(polygonMesh.meshVertices)
                    .build()

            configureNodeAsync(polygonNode, renderable)

        }

        // Build and attach an icon renderable
        configureNodeAsync(
            iconNode,
            R.layout.renderer_hazard_indicator
        ) { renderable: ViewRenderable, view: View ->
            SceneNode.setDefaultScaledDpViewRenderableSizer(renderable)
            renderable.isShadowReceiver = false
            renderable.horizontalAlignment = ViewRenderable.HorizontalAlignment.CENTER
            renderable.verticalAlignment = ViewRenderable.VerticalAlignment.BOTTOM

            // The inflated view is the icon image
            iconView = view as? ImageView
            // Applies any style that arrived through update before the view existed.
            updateIconStyle()

            // Only x and y come from the centroid and z keeps its current value; the changed
            // vector must be assigned back through worldPosition for the node to move.
            val iconPosition = polygon.calculateCentroid().asVector3()
            worldPosition = worldPosition.apply {
                x = iconPosition.x
                y = iconPosition.y
            }
        }
    }

    override val stylableType: String get() = sceneObject.type

    override fun update(style: Style) {
        // Names are matched exactly, so "focused" or any unknown name falls back to NORMAL.
        hazardStyle = HazardStyle.getByStyleName(style.name)
        updateIconStyle()

        // A style without a fill colour leaves the polygon's current colour unchanged.
        style.fillColor?.let { fillMaterial.color = it }
    }

    private fun updateIconStyle() {
        val iconResource: Int
        val padding: Int
        // FOCUSED uses the dark icon with no padding, TIDYUP uses the checkmark, and every other
        // style uses the white icon; both of those use the extra-small margin as padding on all
        // four sides.
        when (hazardStyle) {
            HazardStyle.FOCUSED -> {
                iconResource = R.drawable.ic_hazard_dark
                padding = context.resources.getDimensionPixelSize(R.dimen.zero_margin)
            }
            HazardStyle.TIDYUP -> {
                iconResource = R.drawable.ic_tidy_up_checkmark
                padding = context.resources.getDimensionPixelSize(R.dimen.xxxsmall_margin)
            }
            else -> {
                iconResource = R.drawable.ic_hazard_white
                padding = context.resources.getDimensionPixelSize(R.dimen.xxxsmall_margin)
            }
        }
        iconView?.setImageResource(iconResource)
        iconView?.setPadding(padding, padding, padding, padding)
    }

    /**
     * Display styles of a hazard, keyed by style name
     */
    private enum class HazardStyle(val styleName: String) {
        NORMAL("Normal"),
        FOCUSED("Focused"),
        TIDYUP("Tidyup");

        companion object {
            /**
             * Case-sensitive lookup: "Focused" gives FOCUSED, "Tidyup" gives TIDYUP, and anything
             * else gives NORMAL.
             */
            fun getByStyleName(styleName: String): HazardStyle {
                return when (styleName) {
                    FOCUSED.styleName -> FOCUSED
                    TIDYUP.styleName -> TIDYUP
                    else -> NORMAL
                }
            }
        }
    }

    /**
     * The rotation is applied to the icon child only, while the scale applies to the whole node. A
     * z scale of 0 flattens it onto the map plane.
     */
    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        // Rotate the icon view based on actual map rotation
        iconNode.localRotation = Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees))
        // Set relative size based on the zoom level
        localScale = Vector3(cameraInfo.currentState.scale, cameraInfo.currentState.scale, 0f)

    }
}
