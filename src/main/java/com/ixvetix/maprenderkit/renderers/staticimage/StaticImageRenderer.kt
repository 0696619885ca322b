/*
 * Renders a scene into a new ARGB_8888 bitmap by delegating to a private CanvasMapRenderer. Scene
 * state, size and display scale must all be set, or renderBitmap returns null. Each call allocates
 * a fresh bitmap and copies this renderer's settings into the delegate before drawing.
 */
package com.ixvetix.maprenderkit.renderers.staticimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size

import com.ixvetix.maprenderkit.renderers.Renderer
import com.ixvetix.maprenderkit.renderers.canvas.CanvasMapRenderer

class StaticImageRenderer : Renderer() {

    var size: Size? = null

    private val renderer = CanvasMapRenderer()

    override fun render() {
        // Always throws IllegalStateException; callers must use renderBitmap instead.
        error("Use renderBitmap method for static image rendering")
    }

    fun renderBitmap(): Bitmap? {
        val sceneState = sceneState
        val size = size
        val displayScale = displayScale

        return if (sceneState != null && size != null && displayScale != null) {
            // The pixel size is the size times the display scale, truncated: 200 x 100 at scale
            // 2.5 gives a 500 x 250 bitmap.
            val bitmap =
                Bitmap.createBitmap(
                    (size.width * displayScale).toInt(),
                    (size.height * displayScale).toInt(),
                    Bitmap.Config.ARGB_8888
                )

            // The bitmap is in pixels; scale so drawing happens in view units.
            val canvas = Canvas(bitmap).apply {
                scale(displayScale.toFloat(), displayScale.toFloat())
            }

            renderer.sceneState = sceneState
            renderer.canvas = canvas
            renderer.size = this.size
            renderer.displayScale = this.displayScale
            renderer.interfaceStyle = interfaceStyle
            renderer.render()

            bitmap
        } else {
            null
        }
    }
}
