/*
 * Wraps the material of a loaded unlit swatch model and switches its "color" parameter among up to
 * four preset colors. The Builder starts loading the model as soon as it is created. The companion
 * build runs the caller's block to set the colors, and Builder.build then waits for the load
 * before pairing the material with those colors. After that, each set method writes its color into
 * the material and records whether the base color is the active one.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context
import android.net.Uri
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.utilities.AndroidPreconditions
import com.ixvetix.common.logging.Log
import java.util.concurrent.CompletableFuture

class UnlitColorMaterial private constructor(
        val material: Material,
        private val baseColor: Color?,
        private val selectedColor: Color?,
        private val disabledColor: Color?,
        private val labeledColor: Color?
) {

    /**
     * Starts true; only setDefaultColor sets it, and every other set method clears it, even when
     * that method's color is null and the material keeps its previous color.
     */
    var isDefaultBaseColor = true
        private set

    fun setDefaultColor() {
        setColor(baseColor)
        isDefaultBaseColor = true
    }

    fun setSelectedColor() {
        setColor(selectedColor)
        isDefaultBaseColor = false
    }

    fun setDisabledColor() {
        setColor(disabledColor)
        isDefaultBaseColor = false
    }

    fun setLabeledColor() {
        setColor(labeledColor)
        isDefaultBaseColor = false
    }

    /**
     * Only red, green and blue are written, so alpha is ignored; a null color leaves the material
     * unchanged.
     */
    private fun setColor(color: Color?) {
        color?.let { material.setFloat3("color", it.r, it.g, it.b) }
    }

    class Builder(val context: Context) {
        var baseColor: Color? = null
        var selectedColor: Color? = null
        var disabledColor: Color? = null
        var labeledColor: Color? = null

        /**
         * Initialized when the Builder is constructed, so the model is already loading before the
         * configuration block assigns any colors.
         */
        val renderableFuture = createMaterialRenderable()

        fun build(): CompletableFuture<UnlitColorMaterial> {
            AndroidPreconditions.checkUiThread()

            // The colors are read when the async stage runs, so they reflect whatever was assigned
            // before build. Any failure makes the returned future complete with null rather than
            // exceptionally.
            return CompletableFuture.allOf(renderableFuture)
                    .thenApplyAsync {
                        UnlitColorMaterial(renderableFuture.get().material,
                                baseColor,
                                selectedColor,
                                disabledColor,
                                labeledColor)
                    }
                    .exceptionally { null }
        }

        private fun createMaterialRenderable(): CompletableFuture<ModelRenderable> {
            return ModelRenderable
                    .builder()
                    .setSource(context, Uri.parse("flat_unlit_swatch.sfb"))
                    .build()
                    .exceptionally { throwable ->
                        Log.e(Builder::class.java.simpleName, "Unable to load flat_unlit_swatch", throwable)
                        null
                    }
        }
    }

    companion object {

        fun build(context: Context, block: Builder.() -> Unit): CompletableFuture<UnlitColorMaterial> {
            return Builder(context)
                    .apply(block)
                    .build()
        }
    }
}
