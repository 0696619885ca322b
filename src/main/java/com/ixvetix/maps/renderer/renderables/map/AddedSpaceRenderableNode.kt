/*
 * Draws an added space made of several polygons. Each polygon becomes a private indicator node
 * with an unlit fill mesh and an icon at its centroid, and all indicators sit under one container
 * node. The outer node keeps the current style values and forwards every style, camera and
 * collision call to each indicator. The secondary constructor builds the indicators, copies the
 * current colours and width into each one, and then attaches the container. An indicator builds
 * its mesh and icon only on its first applyPendingUpdates call, and after that its icon's scale
 * and rotation follow handleCameraInfoChanged.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.common.logging.Log
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.ComplexCollidable
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.MaterialFactory
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.ui.R
import kotlin.math.min

class AddedSpaceRenderableNode(
    override val context: Context,
    private val addedSpaceId: String,
    val multiPolygon: Geometry.MultiPolygon
) :
    BaseRenderableNode(context, addedSpaceId),
    ComplexCollidable,
    Stylable,
    CameraInfoDependent {
    override val id: String
        get() = addedSpaceId

    /**
     * Only the secondary constructor fills this list. An instance made with the primary
     * constructor has no children, so its style, collision and camera calls do nothing.
     */
    private val addedSpaceNodes = mutableListOf<AddedSpaceIndicatorNode>()

    private var fillColor: Color = MaterialFactory.defaultMaterialColor
    private var borderColor: Color = MaterialFactory.defaultMaterialColor
    /**
     * Starts equal to the indicator's own default. After a style update it holds the result of
     * scaleConvertedMeters, not the raw style number.
     */
    private var borderWidth: Float = 0.01f

    override val stylableType: String
        get() = "AddedSpace"

    val containerNode = Node()

    constructor(context: Context, sceneObject: SceneObject) : this(
        context,
        sceneObject.id,
        requireNotNull(sceneObject.geometry as? Geometry.MultiPolygon)
    ) {
        multiPolygon.polygons.forEach { polygon ->
            AddedSpaceIndicatorNode(context, id, polygon).apply {
                containerNode.addChild(this)
                addedSpaceNodes.add(this)
                fillColor = this@AddedSpaceRenderableNode.fillColor
                borderColor = this@AddedSpaceRenderableNode.borderColor
                borderWidth = this@AddedSpaceRenderableNode.borderWidth
            }
        }

        addChild(containerNode)
    }

    /**
     * On the first call each child builds its fill mesh and its icon. Later calls find setup true
     * and do nothing.
     */
    override fun applyPendingUpdates() {
        addedSpaceNodes.forEach {
            it.applyPendingUpdates()
        }
    }

    /**
     * Every style field is optional. A null field leaves both the stored value here and the
     * children unchanged.
     */
    override fun update(style: Style) {
        style.fillColor?.let {
            fillColor = it

            addedSpaceNodes.forEach { node ->
                node.fillColor = fillColor
            }
        }

        style.borderColor?.let {
            borderColor = it

            addedSpaceNodes.forEach { node ->
                node.borderColor = borderColor
            }
        }

        style.borderWidth?.let {
            // The raw style width goes through scaleConvertedMeters before it is stored and
            // forwarded.
            borderWidth = scaleConvertedMeters(it.toFloat())

            addedSpaceNodes.forEach { node ->
                node.borderWidth = borderWidth
            }
        }
    }

    /**
     * Returns true as soon as any child's polygon or icon box contains the point, and false when
     * there are no children.
     */
    override fun doesCollide(point: Vector3): Boolean {
        addedSpaceNodes.forEach { node ->
            if (node.doesCollide(point)) {
                return true
            }
        }

        return false
    }

    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        addedSpaceNodes.forEach { node ->
            node.handleCameraInfoChanged(cameraInfo)
        }
    }

    /**
     * Handles one polygon of the added space. Its nodes are created empty and filled on the first
     * applyPendingUpdates. The icon is moved under scalableNode, so camera scale and rotation
     * affect only the icon and not the fill.
     */
    private class AddedSpaceIndicatorNode(
        override val context: Context,
        override val id: String,
        val polygon: Geometry.Polygon
    ) :
        BaseRenderableNode(context, id),
        ComplexCollidable,
        CameraInfoDependent {

        /**
         * Makes sure the mesh and icon are built only once per node.
         */
        private var setup = false

        var fillColor: Color = MaterialFactory.defaultMaterialColor
            set(value) {
                field = value
                // The initial value is stored without calling this setter, so fillMaterial, which
                // is declared later, is touched only by assignments made after construction, such
                // as the parent's copy.
                fillMaterial.color = value
            }

        var borderColor: Color = MaterialFactory.defaultMaterialColor
            set(value) {
                field = value
                borderMaterial.color = value
            }

        var borderWidth: Float = 0.01f

        private val borderNode = Node()
        private val borderMaterial = UnlitMaterial()

        private val fillNode = Node()
        private val fillMaterial = UnlitMaterial()

        private val scalableNode = Node()
        private val iconNode = Node()

        override fun applyPendingUpdates() {
            if (!setup) {
                // Log tags are capped at 23 characters
                Log.d(
                    AddedSpaceIndicatorNode::class.java.simpleName.substring(
                        0,
                        min(
                            AddedSpaceIndicatorNode::class.java.simpleName.length,
                            23
                        )
                    ),
                    "Setting up AddedSpaceIndicatorNode"
                )

                configureFillNode()
                configureBorderNode()
                configureIconNode()

                setup = true
            }
        }

        override fun doesCollide(pointVector: Vector3): Boolean {
            // The z coordinate is dropped, so the test happens in the map plane.
            val point = Geometry.Point(pointVector.x.toDouble(), pointVector.y.toDouble())

            // The icon box counts as part of the area, so a hit on the icon succeeds even outside
            // the polygon.
            return polygon.contains(point) || calculateIconBox().contains(point)
        }

        private fun configureFillNode() {
            val meshData = meshData(polygon)
            val submeshes = listOf(buildSubmesh(meshData, fillMaterial.material))

            val renderable =
                RenderableDefinition.builder().setSubmeshes(submeshes)
                    .setVertices(meshData.meshVertices)
                    .build()

            configureNodeAsync(fillNode, renderable)
        }

        private fun configureBorderNode() {
            // Intentionally empty: no border is drawn
        }

        /**
         * Once the icon view is ready, the callback moves iconNode from this node to scalableNode,
         * sizes the view renderable, sets the drawable, raises scalableNode along z and centres it
         * on the polygon.
         */
        private fun configureIconNode() =
            configureNodeAsync(
                iconNode,
                R.layout.renderer_added_space_indicator
            ) { result, view ->
                removeChild(iconNode)
                addChild(scalableNode)
                scalableNode.addChild(iconNode)

                SceneNode.setDefaultScaledDpViewRenderableSizer(result)
                view.findViewById<ImageView>(R.id.icon)
                    ?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pmap_added_space_alternate))

                // apply changes the vector and returns that same vector, and assigning it back
                // makes the node take up the change.
                scalableNode.localPosition = scalableNode.localPosition.apply {
                    z += 3.01f
                }

                // Center it
                polygon.calculateCentroid().let { centerPoint ->
                    scalableNode.worldPosition = scalableNode.worldPosition.apply {
                        x = centerPoint.x.toFloat()
                        y = centerPoint.y.toFloat()
                    }
                }
            }

        private fun calculateIconBox(): Geometry.BoundingBox {
            // Only a Box collision shape gives a size. Any other shape, or an icon whose
            // renderable is not ready yet, gives zero, which shrinks the box to the icon's
            // position.
            val iconSize = iconNode.renderable?.collisionShape?.let {
                if (it is Box) {
                    it.size
                } else {
                    null
                }
            } ?: Vector3.zero()

            // The box is centred horizontally on the icon, spans its full height above
            // worldPosition.y, and keeps its bottom edge at that y. For example, with x = 2 and a
            // size of 1 by 0.5, left is 1.5, right is 2.5 and top is y + 0.5.
            val iconPosition = iconNode.worldPosition
            val left = (iconPosition.x - iconSize.x / 2).toDouble()
            val right = (iconPosition.x + iconSize.x / 2).toDouble()
            val top = (iconPosition.y + iconSize.y).toDouble()
            val bottom = iconPosition.y.toDouble()

            return Geometry.BoundingBox(
                listOf(
                    Geometry.Point(left, top),
                    Geometry.Point(right, top),
                    Geometry.Point(left, bottom),
                    Geometry.Point(right, bottom)
                )
            )
        }

        override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
            // The camera scale applies to x and y while z is scaled to 0, which flattens the icon.
            // The rotation turns about z by the camera's degrees.
            scalableNode.localScale = Vector3(cameraInfo.currentState.scale, cameraInfo.currentState.scale, 0f)
            scalableNode.localRotation = Quaternion.eulerAngles(Vector3(0f, 0f, cameraInfo.currentState.degrees))
        }
    }


}
