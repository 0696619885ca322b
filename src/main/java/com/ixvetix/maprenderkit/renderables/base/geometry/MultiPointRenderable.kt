/*
 * Draws a multi-point geometry on an Android Canvas by turning each coordinate into a single Point
 * and passing it to PointRenderable.render. Every point shares one fill and one diameter from the
 * style. Geometry and style sit in mutable state, so each render call uses whatever they hold at
 * that moment.
 */
package com.ixvetix.maprenderkit.renderables.base.geometry

import android.graphics.Canvas
import android.graphics.Matrix
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Measure

data class MultiPointRenderable(
        override val id: String,
        override var state: State
) : Renderable<MultiPointRenderable.State>, CanvasRenderable {

    data class Style(val id: String, var fill: ColorSet, var diameter: Measure)

    data class State(
            override var geometry: Geometry.MultiPoint,
            var style: Style
    ) : RenderableState<Geometry.MultiPoint> {
        /**
         * Fixed tag naming this state kind; every instance reports the same value.
         */
        override val type: String = "MultiPointRenderable"
    }

    constructor(id: String, geometry: Geometry.MultiPoint, style: Style) :
            this(id, State(geometry, style))

    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double) {
        state.run {
            // Paired with restore below, so any canvas matrix or clip change made while drawing
            // points is undone before returning.
            canvas.save()
            // One Point per coordinate; an empty geometry draws nothing.
            val points = geometry.coordinates.map { Geometry.Point(it) }

            points.forEach {
                PointRenderable.render(canvas, it, style.fill, style.diameter, interfaceStyle, camera, displayScale)
            }
            canvas.restore()
        }
    }
}
