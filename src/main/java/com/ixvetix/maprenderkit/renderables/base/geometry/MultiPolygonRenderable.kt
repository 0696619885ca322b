/*
 * Draws every polygon of a multipolygon on an Android canvas with one shared fill and stroke. It
 * turns each entry of the geometry's coordinates into a Geometry.Polygon and passes it to
 * PolygonRenderable's companion render. The renderable pairs an id with a mutable State, and
 * render reads that State once per call.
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
import com.ixvetix.maprenderkit.styling.Stroke

/**
 * A renderable set of polygons.
 *
 * @property state The base state for this renderable.
 */
data class MultiPolygonRenderable(
    override val id: String,
    override var state: State
) : Renderable<MultiPolygonRenderable.State>, CanvasRenderable {
    /**
     * Create a [MultiPolygonRenderable] from its component parts.
     */
    constructor(id: String, geometry: Geometry.MultiPolygon, style: Style)
            : this(id, State(geometry, style))

    data class State(
        override var geometry: Geometry.MultiPolygon,
        var style: Style
    ) : RenderableState<Geometry.MultiPolygon> {
        override val type = "MultiPolygonRenderable"
    }

    /**
     * Fill and stroke may each be null, and both are passed unchanged to PolygonRenderable.render
     * for every polygon.
     */
    data class Style(
        val id: String,
        var fill: ColorSet?,
        var stroke: Stroke?
    )

    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double) {
        /**
         * Reading the var once means every polygon in this call uses the same geometry and style,
         * even if state is reassigned mid-loop.
         */
        val state = this.state

        /**
         * The save here is matched by the restore after the loop, and it still runs when
         * coordinates is empty and nothing is drawn.
         */
        canvas.save()
        /**
         * The map builds the full list of polygons before any of them is drawn.
         */
        state.geometry.coordinates.map { Geometry.Polygon(it) }.forEach { polygon ->
            PolygonRenderable.render(canvas, polygon, state.style.fill, state.style.stroke, interfaceStyle, camera, displayScale)
        }
        canvas.restore()
    }
}
