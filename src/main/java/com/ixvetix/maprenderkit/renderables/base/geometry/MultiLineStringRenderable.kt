/*
 * Draws a multi-line-string geometry on an Android Canvas by splitting it into single line strings
 * and passing each one to LineStringRenderable.render with the same stroke. The mutable state
 * holds both geometry and style, so each render call reads whatever they hold at that moment.
 */
package com.ixvetix.maprenderkit.renderables.base.geometry

import android.graphics.Canvas
import android.graphics.Matrix
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Stroke

data class MultiLineStringRenderable(
        override val id: String,
        override var state: State
) : Renderable<MultiLineStringRenderable.State>, CanvasRenderable {

    data class Style(val id: String, var stroke: Stroke)

    data class State(
            override var geometry: Geometry.MultiLineString,
            var style: Style
    ) : RenderableState<Geometry.MultiLineString> {
        /**
         * Fixed tag naming this state kind; every instance reports the same value.
         */
        override val type: String = "MultiLineStringRenderable"
    }

    constructor(id: String, geometry: Geometry.MultiLineString, style: Style) :
            this(id, State(geometry, style))

    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double) {
        state.run {
            // Paired with restore below, so any matrix or clip change made while drawing the lines
            // is undone before render returns.
            canvas.save()
            // Each coordinate list becomes its own LineString; an empty geometry yields no calls.
            val lineStrings = geometry.coordinates.map { Geometry.LineString(it) }
            lineStrings.forEach {
                LineStringRenderable.render(canvas, it, style.stroke, interfaceStyle, camera, displayScale)
            }
            canvas.restore()
        }
    }
}
