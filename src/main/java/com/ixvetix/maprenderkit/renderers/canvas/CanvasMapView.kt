/*
 * A View that draws the map with a CanvasMapRenderer during Android's normal draw pass. rerender
 * only invalidates the view, and onDraw then hands the current scene state, the canvas and the
 * canvas size to the renderer.
 */
package com.ixvetix.maprenderkit.renderers.canvas

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Size

import com.ixvetix.maprenderkit.renderers.MapView

class CanvasMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : MapView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Display scale and interface style are detected once, when the view is built.
     */
    override val renderer: CanvasMapRenderer = CanvasMapRenderer().apply {
        displayScale = detectDisplayScale()
        interfaceStyle = detectInterfaceStyle(context.resources.configuration)
    }

    override fun rerender() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // These are copied on every draw, so the renderer uses the latest scene state.
        renderer.sceneState = sceneState
        renderer.canvas = canvas
        renderer.size = Size(canvas.width, canvas.height)
        renderer.render()
    }
}
