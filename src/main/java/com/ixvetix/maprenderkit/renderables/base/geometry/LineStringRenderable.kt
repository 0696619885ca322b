/*
 * Strokes a polyline on a canvas. The instance render passes the state's geometry and stroke to
 * the companion render, which other code can also call directly with any line string. The
 * companion projects every coordinate to screen space, builds one Path from the first point
 * through the rest, and strokes it with a pixel width derived from the stroke's measure.
 */
package com.ixvetix.maprenderkit.renderables.base.geometry

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Stroke
import com.ixvetix.maprenderkit.styling.screenSize
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

data class LineStringRenderable(override val id: String, override var state: State) : Renderable<LineStringRenderable.State>, CanvasRenderable {

    /**
     * Wraps the geometry and style in a new State.
     */
    constructor(id: String, geometry: Geometry.LineString, style: Style) : this(id, State(geometry, style))

    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double)
    {
        val state = this.state

        canvas.save()

        render(canvas, state.geometry, state.style.stroke, interfaceStyle, camera, displayScale)

        canvas.restore()
    }

    data class State(override var geometry: Geometry.LineString, var style: Style) : RenderableState<Geometry.LineString> {
        override val type: String = "LineStringRenderable"
    }

    /**
     * The stroke is mutable, so a style can be restyled in place.
     */
    data class Style(val id: String, var stroke: Stroke)

    companion object {
        fun render(
            canvas: Canvas,
            lineString: Geometry.LineString,
            stroke: Stroke,
            interfaceStyle: InterfaceStyle,
            camera: Camera<Matrix>,
            displayScale: Double
        )
        {
            canvas.save()

            // The width is computed once per call, so every segment of the path shares the same
            // width.
            val strokeWidth = stroke.measure.screenSize(camera, displayScale).toFloat()

            val paint = Paint()
            paint.color = stroke.color.colorFor(interfaceStyle).toAndroidGraphicsColor()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth

            val path = Path()

            // The coordinates must not be empty, because index 0 is read directly.
            val initialPoint = camera.worldToScreen(lineString.coordinates[0].x, lineString.coordinates[0].y)
            path.moveTo(
                initialPoint.x.toFloat(),
                initialPoint.y.toFloat())

            val points = lineString.coordinates

            // Coordinate 0 is dropped because moveTo already used it. For example, three
            // coordinates give moveTo p0, lineTo p1 and lineTo p2, which makes two segments.
            points.drop(1).map { camera.worldToScreen(it.x, it.y) }.forEach { point ->
                path.lineTo(
                    point.x.toFloat(),
                    point.y.toFloat()
                )
            }

            // The whole line is stroked as one path, so segment joins are handled by the paint
            // rather than drawn as separate overlapping lines.
            canvas.drawPath(path, paint)

            canvas.restore()
        }
    }
}
