package com.ixvetix.maps.renderer.renderables

import android.content.Context
import android.view.View
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.DpToMetersViewSizer
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.util.BoundingCircle

abstract class BaseRenderableNode(open val context: Context, id: String) : Node(), Renderable {
    override val id: String = id
    companion object {
        // Constants for resolution-invariant size conversion
        private const val metersPerPixel = 0.001f // 1 meter length -> 1000 pixels
        /**
         * Stays null until setDeviceScale runs; both conversion helpers below fail requireNotNull
         * before then.
         */
        var metersPerPoint: Float? = null // depends on the device and initialized at runtime
        var scaleAdjustmentMultiplier = 1f
        fun setDeviceScale(scale: Float) {
            // A scale of 3 gives 0.001 * 3 = 0.003 meters per point.
            metersPerPoint = metersPerPixel * scale
        }

        fun scaleConvertedMeters(points: Float) = points * requireNotNull(metersPerPoint) * scaleAdjustmentMultiplier

        @JvmName("scaleConvertedMetersOf")
        fun Float.scaleConvertedMeters() = scaleConvertedMeters(this)

        fun scaleAdjustedMetersPerPoint() = requireNotNull(metersPerPoint) * scaleAdjustmentMultiplier

        fun updateScaleInvariantViewRenderableSize(viewRenderable: ViewRenderable?, scaleFactor: Double) {
            // A null renderable is left untouched.
            viewRenderable?.let { renderable ->
                val widthPixels: Int = (1.0 / scaleAdjustedMetersPerPoint() / scaleFactor).toInt()
                renderable.sizer = DpToMetersViewSizer(widthPixels)
            }
        }
    }

    init {
        // The node name mirrors the id.
        // The constructor parameter is used here, not the overridable property.
        name = id
    }

    /**
     * Builds a ModelRenderable for the given node and attaches the node to this node.
     */
    fun configureNodeAsync(node: Node, renderableDefinition: RenderableDefinition, completion: ((com.google.ar.sceneform.rendering.Renderable) -> Unit)? = null) {
        node.configureNodeAsync(this, renderableDefinition, completion)
    }

    /**
     * Builds a ViewRenderable from a layout resource for the given node and attaches the node to this node.
     */
    fun configureNodeAsync(node: Node, resourceId: Int, completion: ((ViewRenderable, View) -> Unit)? = null) {
        node.configureNodeAsync(this, resourceId, context, completion)
    }

    /**
     * Sets the given renderable on the node and attaches the node to this node.
     */
    fun configureNodeAsync(node: Node, renderable: com.google.ar.sceneform.rendering.Renderable, completion: (() -> Unit)? = null) {
        node.configureNodeAsync(this, renderable, completion)
    }

    open fun applyPendingUpdates() {}

    open fun boundingBox(): Geometry.BoundingBox? = null

    open fun setVisible(visible: Boolean) {
        // Disabling a Sceneform node also deactivates its descendants.
        isEnabled = visible
    }

    /**
     * The default for nodes with no meaningful extent.
     */
    override fun boundingCircle(): BoundingCircle = BoundingCircle.INVALID
}
