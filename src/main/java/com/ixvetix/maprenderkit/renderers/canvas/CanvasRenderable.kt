/*
 * Contract for renderables that can paint themselves onto a Canvas; CanvasMapRenderer calls it
 * once for each such renderable on every render.
 */
package com.ixvetix.maprenderkit.renderers.canvas

import android.graphics.Canvas
import android.graphics.Matrix

import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.styling.InterfaceStyle

interface CanvasRenderable {
    fun render(
        canvas: Canvas,
        interfaceStyle: InterfaceStyle,
        camera: Camera<Matrix>,
        displayScale: Double,
    )
}
