/*
 * Wraps the material of the unlit_transparent_swatch model, together with an optional fill color.
 * The Builder starts loading the model as soon as it is created. build, which must run on the UI
 * thread, returns a future of the FillMaterial. Any load or creation failure is logged and turns
 * that future's result into null instead of an exception. setFillColor later writes the stored
 * color into the material's "color" parameter.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.utilities.AndroidPreconditions
import com.ixvetix.common.logging.Log
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asUnlitMaterialColor

import java.util.concurrent.CompletableFuture

class FillMaterial private constructor(
    val material: Material,
    private val fillColor: Color?) : BaseMaterial() {

    companion object {
        /**
         * Creates the Builder, so loading starts before the block runs and sets fillColor.
         */
        fun build(context: Context, block: Builder.() -> Unit): CompletableFuture<FillMaterial?> = Builder(context).apply(block).build()
    }

    /**
     * Applies the fill color given to the builder to the material, if one was set.
     */
    fun setFillColor() {
        setColor(fillColor)
    }

    /**
     * A null color leaves the material untouched; otherwise the four values from
     * asUnlitMaterialColor go to "color".
     */
    private fun setColor(color: Color?) {
        color?.let {
            val colors = it.asUnlitMaterialColor()
            material.setFloat4("color", colors[0], colors[1], colors[2], colors[3])
        }
    }

    class Builder(val context: Context) {
        var fillColor: Color? = null

        /**
         * This initializer runs inside the Builder constructor, so one load starts for each
         * Builder.
         */
        val renderableFuture: CompletableFuture<ModelRenderable> = createSolidMaterial()

        fun build(): CompletableFuture<FillMaterial?> {
            // checkUiThread throws when build is called off the main thread.
            AndroidPreconditions.checkUiThread()

            return CompletableFuture.allOf(renderableFuture)
                .thenApply {
                    // If loading failed, renderableFuture holds null, so reading material throws
                    // and the exceptionally handler below handles it.
                    FillMaterial(
                        renderableFuture.get().material,
                        fillColor
                    )
                }
                .exceptionally { throwable ->
                    val tag =
                        if (Builder::class.java.simpleName.length > 23) Builder::class.java.simpleName.substring(
                            0,
                            23
                        ) else Builder::class.java.simpleName
                    Log.e(tag, "Unable to create StandardMaterial", throwable)
                    null
                }
        }

        private fun createSolidMaterial(): CompletableFuture<ModelRenderable> {
            return ModelRenderable.builder()
                .setSource(context, R.raw.unlit_transparent_swatch)
                .build()
                .exceptionally { throwable ->
                    Log.e(Builder::class.java.simpleName, "Unable to load unlit_transparent_swatch", throwable)
                    // Swallowing the failure here keeps renderableFuture from completing
                    // exceptionally.
                    null
                }
        }
    }


}
