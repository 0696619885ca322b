/*
 * Wraps a material loaded from the unlit_transparent_swatch resource and lets callers set its
 * color parameter. Creation is suspending and runs through Builder or the companion buildAsync,
 * which only creates a Builder and calls it.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.utilities.AndroidPreconditions
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asUnlitMaterialColor
import com.ixvetix.maps.util.buildAsync

class StandardMaterial private constructor(val material: Material) {
    /**
     * Builds the material from the unlit_transparent_swatch Renderable; its color is set afterwards through setColor.
     */
    class Builder(val context: Context) {
        private suspend fun createMaterial(): Material =
            buildAsync(ModelRenderable.builder().setSource(context, R.raw.unlit_transparent_swatch)).material

        suspend fun buildAsync(): StandardMaterial {
            // Throws unless called on the UI thread, and this check runs before any loading
            // starts.
            AndroidPreconditions.checkUiThread()

            return StandardMaterial(createMaterial())
        }
    }

    fun setColor(color: Color?) {
        // A null color is ignored and leaves the current color parameter unchanged.
        if (color != null) {
            val (r, g, b, a) = color.asUnlitMaterialColor()
            material.setFloat4("color", r, g, b, a)
        }
    }

    companion object {
        suspend fun buildAsync(context: Context) = Builder(context).buildAsync()
    }
}
