/*
 * Draws a split line on a 2D map scene: a long unlit line through this node, a center marker that
 * shows a sphere for VALID or an X for INVALID, and filled indicator segments along the line
 * inside the region under the node. Style updates recolor the three materials and set stroke
 * widths from the cached camera scale. Orientation, activation and transform changes only set a
 * dirty flag, and onUpdate then recomputes on the next frame. The recompute finds the colliding
 * RegionRenderableNode, intersects two opposite rays with its multipolygon, reuses or creates
 * IndicatorNodes, and reports left, right and center interactions through updateInteractions.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ShapeFactory
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Interaction
import com.ixvetix.maps.domain.InteractionType
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.Orientable
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.renderer.renderables.configureNodeAsync
import com.ixvetix.maps.renderer.sceneform.SceneCamera
import com.ixvetix.maps.renderer.util.Interactions

class SplitLineRenderableNode(
    override val context: Context,
    override val id: String,
    val camera: SceneCamera
) : BaseRenderableNode(context, id), Stylable, Orientable, CameraInfoDependent {

    override val stylableType: String = "SplitLine"

    /**
     * Receives this node's id and the recomputed interactions after each recalculation; when null,
     * results are only kept in interactionPoints.
     */
    var updateInteractions: ((String, Interactions) -> Unit)? = null
    /**
     * Replaced outright when a region is found; when none is found, only its center interaction is
     * overwritten after the clear in updateSplitLine.
     */
    private var interactionPoints = Interactions()

    /**
     * Orientation relative to this node alone; the intersection rays add the camera's accumulated
     * rotation to it.
     */
    private var orientationRadians: Double = 0.0

    private val lineMaterial = UnlitMaterial()
    private val lineNode = InfiniteNode(lineMaterial.material)

    private val indicatorMaterial = UnlitMaterial()
    private val indicatorContainerNode = Node()
    /**
     * Pool of segment nodes that grows to the largest count seen; surplus entries are disabled
     * rather than removed.
     */
    private val indicatorNodes = mutableListOf<IndicatorNode>()

    private val centerMaterial = UnlitMaterial()
    private val centerNode = CenterNode(centerMaterial.material)

    /**
     * dirtyCalculations asks for a recompute on the next frame; calculating blocks re-entry while
     * updateSplitLine runs.
     */
    private var dirtyCalculations: Boolean = false
    private var calculating = false

    /**
     * Camera scale cached by handleCameraInfoChanged; it only takes effect on the next style
     * update that has a borderWidth.
     */
    private var scaleFactor = 1.0
    /**
     * Last converted width, applied to indicator nodes created later so new ones match the
     * existing ones.
     */
    private var strokeWidth = 0.01f

    /**
     * Depth comes from the z offsets set here: the line sits lowest at -1.2, the indicators at
     * -1.1 and the center marker at -1.0.
     */
    init {
        configureCenterNode()
        configureLineNode()
        configureIndicatorContainerNode()
    }

    private fun configureCenterNode() = centerNode.apply {
        this@SplitLineRenderableNode.addChild(this)
        localPosition = Vector3(0f, 0f, -1.0f)
    }

    private fun configureLineNode() = lineNode.apply {
        this@SplitLineRenderableNode.addChild(this)
        localPosition = Vector3(0f, 0f, -1.2f)
    }

    private fun configureIndicatorContainerNode() = indicatorContainerNode.apply {
        this@SplitLineRenderableNode.addChild(this)
        localPosition = Vector3(0f, 0f, -1.1f)
    }

    /**
     * Only stores the scale; existing stroke widths keep their old value until update(style) runs
     * again.
     */
    override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
        this.scaleFactor = cameraInfo.currentState.scale.toDouble()
    }


    /**
     * An unknown style name is logged and the whole style is ignored, so colors and widths stay
     * unchanged.
     */
    override fun update(style: Style) {
        when (style.name) {
            "Valid" -> centerNode.indicatorStyle = CenterNode.IndicatorStyle.VALID
            "Invalid" -> centerNode.indicatorStyle = CenterNode.IndicatorStyle.INVALID
            else -> {
                Log.e(TAG, "Unexpected style for SplitLine: ${style.name}")
                return
            }
        }

        style.primaryColor?.let { primaryColor ->
            centerMaterial.color = primaryColor
            indicatorMaterial.color = primaryColor
        }

        style.secondaryColor?.let { secondaryColor ->
            lineMaterial.color = secondaryColor
        }

        // The width is the converted border width times the cached camera scale; for example, a
        // converted 0.02 at scale 1.5 gives 0.03 for every part.
        style.borderWidth?.let { borderWidth ->
            val convertedStrokeWidth = scaleConvertedMeters(borderWidth.toFloat()) * scaleFactor.toFloat()

            centerNode.strokeWidth = convertedStrokeWidth
            lineNode.strokeWidth = convertedStrokeWidth

            indicatorNodes.forEach { it.strokeWidth = convertedStrokeWidth }

            strokeWidth = convertedStrokeWidth
        }
    }

    /**
     * Rotates the visible line at once, but defers the indicator and interaction recompute to the
     * next frame.
     */
    override fun orient(orientationRadians: Double) {
        this.orientationRadians = orientationRadians

        val degrees = Math.toDegrees(orientationRadians).toFloat()
        val eulerAngles = Vector3(0f, 0f, degrees)

        lineNode.localRotation = Quaternion.eulerAngles(eulerAngles)

        dirtyCalculations = true
    }

    /**
     * Both branches clear the dirty flag, so each change leads to one recompute, which reads the
     * node's world position at that time.
     */
    private fun updateSplitLine() {
        if (calculating) return

        if (dirtyCalculations) {
            calculating = true

            interactionPoints.clear()

            // All pooled indicators are hidden first, so only those reassigned below stay visible.
            indicatorNodes.forEach { it.isEnabled = false }

            val centerPoint = Geometry.Point(worldPosition.x.toDouble(), worldPosition.y.toDouble())
            // Takes the first RegionRenderableNode in the scene whose doesCollide accepts this
            // node's world position.
            val center = scene?.findInHierarchy { node ->
                if (node is RegionRenderableNode) node.doesCollide(worldPosition) else false
            } as? RegionRenderableNode

            if (center != null) {
                // Rays use the scene angle; for example, orientation π/2 with camera rotation π/4
                // casts at 3π/4, and the opposite half casts at 7π/4.
                val intersectionRadians = orientationRadians + camera.accumulatedRotationRadians

                val firstPoints = center.multiPolygon.intersectionPoints(centerPoint, intersectionRadians)
                val secondPoints = center.multiPolygon.intersectionPoints(centerPoint, intersectionRadians + Math.PI)

                // Each half starts at the center; crossings a, b and c give segments center-a, a-b
                // and b-c, and only center-a and b-c are filled.
                val firstPointList = listOf(centerPoint).toMutableList().apply { addAll(firstPoints) }
                val secondPointList = listOf(centerPoint).toMutableList().apply { addAll(secondPoints) }

                val filledSegments = createFilledSegments(firstPointList) + createFilledSegments(secondPointList)

                // Index i maps onto the pool: existing nodes take the new segment, and new ones
                // take the current stroke width and join the container.
                filledSegments.forEachIndexed { i, segment ->
                    val node = if (i in indicatorNodes.indices) {
                        val node = indicatorNodes[i]
                        // Indicators are rotated by orientationRadians rather than by each
                        // segment's own direction.
                        node.updateSegment(segment, orientationRadians)
                        node.isEnabled = true

                        node
                    } else {
                        val node = IndicatorNode(indicatorMaterial.material, segment, orientationRadians)
                        node.strokeWidth = strokeWidth

                        indicatorContainerNode.addChild(node)
                        indicatorNodes.add(node)

                        node
                    }

                    // The segment midpoint is placed in world space at the indicator layer depth.
                    val center = segment.centerPoint.asVector3()
                    center.z = -1.1f

                    node.worldPosition = center
                }

                // Forward-ray crossings are tagged right in ray order; opposite-ray crossings are
                // tagged left and reversed.
                val firstPointInteractions = firstPoints.map {
                    Interaction(SPLIT_LINE_RIGHT_ID, InteractionType.DERIVED, Position(it.x, it.y), listOf())
                }.toMutableList()

                val secondPointInteractions = secondPoints.map {
                    Interaction(SPLIT_LINE_LEFT_ID, InteractionType.DERIVED, Position(it.x, it.y), listOf())
                }.asReversed().toMutableList()

                // The center interaction carries the found region's id as its only related id.
                val centerInteraction = Interaction(
                    SPLIT_LINE_CENTER_ID, InteractionType.CENTROID, Position(centerPoint.x, centerPoint.y),
                    listOf(center.id)
                )

                interactionPoints =
                    Interactions(secondPointInteractions, firstPointInteractions, centerInteraction)
                updateInteractions?.invoke(id, interactionPoints)

                calculating = false
                dirtyCalculations = false
            } else {
                // With no region under the node, only the center is reported, with no related ids,
                // and the left and right lists stay as cleared above.
                val centerInteractionPosition =
                    Interaction(
                        SPLIT_LINE_CENTER_ID, InteractionType.CENTROID, Position(centerPoint.x, centerPoint.y),
                        emptyList()
                    )

                interactionPoints.centerInteraction = centerInteractionPosition
                updateInteractions?.invoke(id, interactionPoints)

                calculating = false
                dirtyCalculations = false
            }
        }
    }

    // Keeps the segments at even positions along the line
    private fun createFilledSegments(points: List<Geometry.Point>) =
        points.dropLast(1).zip(points.drop(1)).map {
            // Consecutive points become segments; with fewer than two points the result is empty.
            Geometry.Polygon.Segment(it.first, it.second)
        }.filterIndexed { index, _ -> index % 2 == 0 }

    /**
     * Marks the node dirty so placement is computed once it is active in a scene.
     */
    override fun onActivate() {
        super.onActivate()

        dirtyCalculations = true
    }

    /**
     * Any transform change, such as moving the node, triggers a recompute on the next frame.
     */
    override fun onTransformChange(node: Node) {
        super.onTransformChange(node)

        dirtyCalculations = true
    }

    /**
     * Checks the dirty flag once per frame, so several changes within one frame cost a single
     * recompute.
     */
    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)

        if (dirtyCalculations) {
            updateSplitLine()
        }
    }

    /**
     * Marker at the node's origin that shows a sphere for VALID, an X of two segments for INVALID,
     * and neither for null.
     */
    class CenterNode(
        private val fillMaterial: Material
    ) : Node() {

        private val validNode = Node()
        private val invalidNode = Node()
        private val indicatorNodes = mutableListOf<IndicatorNode>()

        var strokeWidth = 0.01f
            set(value) {
                field = value
                onStrokeWidthUpdated()
            }

        enum class IndicatorStyle {
            VALID, INVALID
        }

        var indicatorStyle: IndicatorStyle? = null
            set(value) {
                field = value

                when (value) {
                    null -> {
                        validNode.isEnabled = false
                        invalidNode.isEnabled = false
                    }
                    IndicatorStyle.VALID -> {
                        validNode.isEnabled = true
                        invalidNode.isEnabled = false
                    }
                    IndicatorStyle.INVALID -> {
                        invalidNode.isEnabled = true
                        validNode.isEnabled = false
                    }
                }
            }

        init {
            createValid()
            createInvalid()
        }

        private fun createValid() {
            // A unit sphere that onStrokeWidthUpdated scales in x and y to the stroke width.
            val sphere = ShapeFactory.makeSphere(1f, Vector3.zero(), fillMaterial)
            validNode.configureNodeAsync(this, sphere)
        }

        private fun createInvalid() {
            // Initial X before any stroke width is set; onStrokeWidthUpdated rebuilds it at three
            // times the stroke width.
            val segments = createInvalidSegments(3.0)

            indicatorNodes.add(IndicatorNode(fillMaterial, segments.first))
            indicatorNodes.add(IndicatorNode(fillMaterial, segments.second))

            indicatorNodes.forEach { node ->
                invalidNode.addChild(node)
            }

            addChild(invalidNode)
        }

        private fun onStrokeWidthUpdated() {
            // Reassigns the mutated scale so the node applies it; z keeps its previous value.
            validNode.localScale = validNode.localScale.apply {
                x = strokeWidth
                y = strokeWidth
            }

            indicatorNodes.forEach { it.strokeWidth = strokeWidth }

            val segments = createInvalidSegments(strokeWidth * 3.0)

            // Indices 0 and 1 are the two diagonals added in createInvalid.
            indicatorNodes[0].updateSegment(segments.first)
            indicatorNodes[1].updateSegment(segments.second)
        }

        /**
         * Builds the two diagonals of a square of side lengthScalar centered on the origin; for
         * example, 3.0 puts the corners at ±1.5 and gives diagonals about 4.24 long.
         */
        private fun createInvalidSegments(lengthScalar: Double): Pair<Geometry.Polygon.Segment, Geometry.Polygon.Segment> {
            val extent = lengthScalar / 2.0

            val topLeft = Geometry.Point(-extent, -extent)
            val topRight = Geometry.Point(extent, -extent)
            val bottomRight = Geometry.Point(extent, extent)
            val bottomLeft = Geometry.Point(-extent, extent)

            val firstSegment = Geometry.Polygon.Segment(topLeft, bottomRight)
            val secondSegment = Geometry.Polygon.Segment(topRight, bottomLeft)

            return Pair(firstSegment, secondSegment)
        }
    }

    /**
     * A stroke made of a flat unit cube stretched along local x to the segment length, with sphere
     * caps at both ends, rotated about z; the caller sets its position.
     */
    class IndicatorNode(
        private val fillMaterial: Material,
        private var segment: Geometry.Polygon.Segment,
        private var orientation: Double = segment.orientation
    ) : Node() {

        private val startNode = Node()
        private val endNode = Node()
        private val lineNode = Node()

        var strokeWidth = 0.01f
            set(value) {
                field = value
                onStrokeWidthUpdated()
            }

        init {
            createEndCaps()
            createLineNode()

            onSegmentUpdated()
        }

        /**
         * Orientation defaults to the segment's own direction, which is what CenterNode relies on
         * for its X.
         */
        fun updateSegment(segment: Geometry.Polygon.Segment, orientation: Double = segment.orientation) {
            this.segment = segment
            this.orientation = orientation

            onSegmentUpdated()
        }

        private fun createEndCaps() {
            // Radius 0.5 gives a diameter of 1, so scaling by strokeWidth makes the caps as thick
            // as the line.
            val sphere = ShapeFactory.makeSphere(0.5f, Vector3.zero(), fillMaterial)

            sphere.apply {
                startNode.configureNodeAsync(this@IndicatorNode, this)
                endNode.configureNodeAsync(this@IndicatorNode, this)
            }
        }

        private fun createLineNode() {
            // A flat unit cube; x is later stretched to the segment length and y to the stroke
            // width.
            val cube = ShapeFactory.makeCube(Vector3(1f, 1f, 0f), Vector3.zero(), fillMaterial)
            lineNode.configureNodeAsync(this, cube)
        }

        private fun onStrokeWidthUpdated() {
            val scale = Vector3(strokeWidth, strokeWidth, 1f)

            startNode.localScale = scale
            endNode.localScale = scale

            lineNode.localScale = lineNode.localScale.apply {
                y = strokeWidth
            }
        }

        /**
         * Caps sit at ±length/2 along local x; for example, length 0.4 puts them at -0.2 and 0.2,
         * matching the ends of the stretched cube.
         */
        private fun onSegmentUpdated() {
            lineNode.localScale = lineNode.localScale.apply {
                x = segment.length.toFloat()
            }

            val eulerZ = Math.toDegrees(orientation).toFloat()

            localRotation = Quaternion.eulerAngles(Vector3(0.0f, 0.0f, eulerZ))

            startNode.localPosition = Vector3(-segment.length.toFloat() / 2.0f, 0.0f, 0.0f)
            endNode.localPosition = Vector3(segment.length.toFloat() / 2.0f, 0.0f, 0.0f)
        }
    }

    /**
     * A fixed 100-unit line along local x through the node's origin, whose thickness follows
     * strokeWidth.
     */
    class InfiniteNode(private val fillMaterial: Material) : Node() {

        private val lineNode = Node()

        init {
            createLineNode()
        }

        var orientation = 0.0
            set(value) {
                field = value

                // Rotates the whole node about z by the orientation converted to degrees.
                localRotation = Quaternion.eulerAngles(Vector3(0f, 0f, Math.toDegrees(value).toFloat()))
            }

        var strokeWidth = 0.01f
            set(value) {
                field = value
                onStrokeWidthUpdated()
            }

        private fun createLineNode() {
            val cube = ShapeFactory.makeCube(Vector3(100f, 1f, 0f), Vector3.zero(), fillMaterial)

            lineNode.configureNodeAsync(this, cube)
        }

        private fun onStrokeWidthUpdated() {
            lineNode.localScale = lineNode.localScale.apply {
                y = strokeWidth
            }
        }
    }

    /**
     * Ids tagging interactions: right for the forward ray, left for the opposite ray and center
     * for the node's position.
     */
    companion object {
        private val TAG: String = SplitLineRenderableNode::class.java.simpleName

        private const val SPLIT_LINE_RIGHT_ID = "right"
        private const val SPLIT_LINE_LEFT_ID = "left"
        private const val SPLIT_LINE_CENTER_ID = "center"
    }
}
