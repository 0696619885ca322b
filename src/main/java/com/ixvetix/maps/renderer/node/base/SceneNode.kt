package com.ixvetix.maps.renderer.node.base

import android.content.Context
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.DpToMetersViewSizer
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.maps.renderer.geometry.SpatialGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.util.MeshData

abstract class SceneNode(open val context: Context) : Node() {
    companion object {
        private const val metersPerPixel = 0.001F
        /**
         * Stays null until setDeviceScale runs; every conversion below throws
         * IllegalArgumentException before that.
         */
        var metersPerPoint: Float? = null
        var scaleAdjustmentMultiplier = 1.0F

        private const val VIEW_RENDERABLE_DEFAULT_DP_TO_METER = 250

        /**
         * Example: a device scale of 2.0 gives 0.001 * 2.0 = 0.002 meters per point.
         */
        fun setDeviceScale(scale: Float) {
            metersPerPoint = metersPerPixel * scale
        }

        /**
         * Example: 100 points at 0.002 m/pt with a multiplier of 1.0 is 0.2 meters.
         */
        @JvmName("scaleConvertedMetersOf")
        fun Float.scaleConvertedMeters() = scaleConvertedMeters(this)

        fun scaleConvertedMeters(points: Float): Float {
            requireNotNull(metersPerPoint)
            return points * metersPerPoint!! * scaleAdjustmentMultiplier
        }

        /**
         * The effective conversion from Points to meters after considered all of the environmental
         * scale factors
         */
        fun scaleAdjustedMetersPerPoint(): Float {
            requireNotNull(metersPerPoint)
            return metersPerPoint!! * scaleAdjustmentMultiplier
        }

        /**
         * Use the Sceneform DpToMetersViewSizer to set the ViewRenderable's size using a constant
         * point value. It will remain constant size on the screen and will not change size in the world
         * no matter how far away from the camera the renderable is moved.
         *
         * The default DPI for Android is 160dpi. The formula below allows it to be a constant point
         * variable. The scale adjustment multiplier attempts to mitigate the overall effect of the force
         * of perspective of apparent size for the virtual world.
         */
        fun updateScaleInvariantViewRenderableSize(viewRenderable: ViewRenderable?, scaleFactor: Double) {
            if (viewRenderable != null) {
                // Example: 0.002 m/pt, multiplier 1.0 and scaleFactor 2.0 give 1 / 0.002 / 2 = 250
                // dpi. toInt truncates any fraction.
                val dpi = (1.0 / scaleAdjustedMetersPerPoint() / scaleFactor).toInt()
                viewRenderable.sizer = DpToMetersViewSizer(dpi)
            }
        }

        fun setDefaultScaledDpViewRenderableSizer(viewRenderable: ViewRenderable?) {
            if (viewRenderable != null) {
                // Same as above with a scaleFactor of 1. Example: 0.004 m/pt gives 250.
                viewRenderable.sizer = DpToMetersViewSizer((1.0 / scaleAdjustedMetersPerPoint()).toInt())
            }
        }
    }

    var geometry: SpatialGeometry? = null
        protected set

    var material: StandardMaterial? = null
        protected set

    protected val missingColor = Color(1.0F, 0f, 1.0F, 1.0F)

    protected var meshData: MeshData? = null

    abstract fun initGeometry()

    abstract suspend fun initMaterial()

    protected abstract fun parseGeometry(): SpatialGeometry

    /**
     * meshData must be set first. The renderable is assigned only when the async build completes,
     * so it is still unset when this returns. A failed build is swallowed, and the previous
     * renderable stays.
     */
    protected fun generateMesh(material: Material) {
        if (meshData == null) {
            throw IllegalArgumentException("meshData is required in order to generate a mesh.")
        }
        val mesh = meshData!!
        val submesh = RenderableDefinition.Submesh.builder()
            .setTriangleIndices(mesh.triangleIndices)
            .setMaterial(material)
            .build()

        val definition = RenderableDefinition.builder()
            .setVertices(mesh.meshVertices)
            .setSubmeshes(listOf(submesh))
            .build()

        ModelRenderable.builder()
            .setSource(definition)
            .build()
            .thenAccept {
                renderable = it
            }
            .exceptionally {
                null
            }

    }

    /**
     * Builds the same single-submesh definition as generateMesh but returns it unbuilt. It uses
     * the given meshData, not the field.
     */
    protected fun generateRenderableDefinition(meshData: MeshData, material: Material): RenderableDefinition {
        val submesh = RenderableDefinition.Submesh.builder()
            .setTriangleIndices(meshData.triangleIndices)
            .setMaterial(material)
            .build()

        return RenderableDefinition.builder()
            .setVertices(meshData.meshVertices)
            .setSubmeshes(listOf(submesh))
            .build()
    }

}
