/*
 * Draws a point as a filled circle on an Android canvas. The instance render wraps the companion
 * render in a canvas save and restore and passes in the State's geometry, fill and diameter. The
 * companion render can also be called on its own with explicit values. It places the centre with
 * camera.worldToScreen and sizes the circle through Measure.screenSize, so both follow the camera
 * and display scale.
 */
package com.ixvetix.maprenderkit.renderables.base.geometry

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Measure
import com.ixvetix.maprenderkit.styling.screenSize
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

/**
 * Renderable representation of a [Geometry.Point].
 *
 * @property state The base state for this renderable.
 */
data class PointRenderable(
    override val id: String,
    override var state: State
) : Renderable<PointRenderable.State>, CanvasRenderable {
    /**
     * Create a [PointRenderable] from its component parts.
     */
    constructor(id: String, geometry: Geometry.Point, style: Style) : this(id, State(geometry, style))

    data class State(
        override var geometry: Geometry.Point,
        var style: Style
    ) : RenderableState<Geometry.Point> {
        override val type = "PointRenderable"
    }

    /**
     * Unlike the multipolygon style, fill cannot be null here. The diameter is a Measure that is
     * turned into screen pixels on each render.
     */
    data class Style(
        val id: String,
        var fill: ColorSet,
        var diameter: Measure
    )

    override fun render(
        canvas: Canvas,
        interfaceStyle: InterfaceStyle,
        camera: Camera<Matrix>,
        displayScale: Double
    ) {
        /**
         * This save and restore sit around a second pair inside the companion render, and each
         * save is closed by its own restore.
         */
        canvas.save()

        render(canvas, state.geometry, state.style.fill, state.style.diameter, interfaceStyle, camera, displayScale)

        canvas.restore()
    }

    companion object {
        /**
         * The function keeps no state and creates a new Paint on every call.
         */
        fun render(canvas: Canvas, point: Geometry.Point, fill: ColorSet, diameter: Measure, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double) {
            canvas.save()

            val paint = Paint()
            // The colour comes from interfaceStyle, so the same ColorSet can draw differently
            // under different interface styles.
            paint.color = fill.colorFor(interfaceStyle).toAndroidGraphicsColor()
            paint.style = Paint.Style.FILL

            val screenPoint = camera.worldToScreen(point.coordinates.x, point.coordinates.y)
            // The radius is half the resolved diameter. For example, a diameter that resolves to
            // 12.0 screen units gives a radius of 6.0, which is drawn as 6f.
            val screenRadius = diameter.screenSize(camera, displayScale) / 2.0

            canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), screenRadius.toFloat(), paint)

            canvas.restore()
        }
    }
}
