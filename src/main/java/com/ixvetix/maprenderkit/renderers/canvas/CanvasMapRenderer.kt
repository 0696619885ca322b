/*
 * Draws a scene's background colour and its canvas-capable renderables onto a Canvas that the
 * caller supplies. The caller must set size and canvas, plus the inherited scene state, before
 * each render call; until all three are non-null the call draws nothing.
 */
package com.ixvetix.maprenderkit.renderers.canvas

import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Size

import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.camera.Orthographic2DCamera
import com.ixvetix.maprenderkit.renderers.Renderer
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

class CanvasMapRenderer : Renderer() {

    var size: Size? = null
    var canvas: Canvas? = null

    override fun render() {
        // Local copies of the mutable properties let Kotlin smart-cast them to non-null for the
        // checks below.
        val sceneState = sceneState
        val canvas = canvas
        val size = size

        if (sceneState != null
            && size != null
            && canvas != null
        ) {
            render(sceneState, canvas, size)
        }
    }

    private fun render(sceneState: SceneState, canvas: Canvas, size: Size) {
        // The whole canvas is filled only when a background colour is set and resolves for the
        // current interface style; otherwise earlier pixels stay.
        sceneState.style.backgroundColor
            ?.colorFor(interfaceStyle)
            ?.toAndroidGraphicsColor()
            ?.let(canvas::drawColor)

        // A new camera is built on every call from the current size and the scene's camera state.
        val camera = Orthographic2DCamera(size.width.toDouble(), size.height.toDouble(), sceneState.camera)

        // Saved after the background, so the restore undoes any transform or clip a renderable
        // leaves behind.
        canvas.save()

        // List order is draw order, so later renderables paint over earlier ones; items that are
        // not CanvasRenderable are skipped, and a missing display scale falls back to 1.0.
        sceneState.renderables.forEach { renderable ->
            (renderable as? CanvasRenderable)?.render(
                canvas = canvas,
                camera = camera as Camera<Matrix>,
                interfaceStyle = interfaceStyle,
                displayScale = displayScale ?: 1.0
            )
        }

        canvas.restore()
    }
}
