/*
 * Draws an Android Drawable centred on a world point. State holds the point, the drawable and an
 * optional Style. render maps the point to the screen through the camera and resolves width and
 * height from Screen or World measures or the drawable's intrinsic size. It scales both by
 * displayScale and draws inside a save/restore pair, so the canvas transform is unchanged
 * afterwards.
 */
package com.ixvetix.maprenderkit.renderables.base

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Measure

data class DrawableRenderable(override val id: String, override var state: State) : Renderable<DrawableRenderable.State>, CanvasRenderable {

    data class State(override var geometry: Geometry.Point, val drawable: Drawable, val style: Style = Style()) : RenderableState<Geometry.Point> {

        override val type: String = "DrawableRenderable"
    }

    /**
     * A null dimension falls back to the drawable's intrinsic size.
     */
    data class Style(val height: Measure? = null, val width: Measure? = null)

    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double) {
        val s = state
        canvas.save()
        val position = camera.worldToScreen(s.geometry.coordinates.x, s.geometry.coordinates.y)
        /**
         * Screen measures use their points directly, while World measures convert units through
         * the camera.
         */
        val width = when(s.style.width) {
            is Measure.Screen -> s.style.width.points.toInt()
            is Measure.World -> camera.worldToScreenSize(s.style.width.units, 0.0).width.toInt()
            else -> s.drawable.intrinsicWidth
        }
        /**
         * For example, a width of 24 at displayScale 2.5 gives 60; fractional results are
         * truncated.
         */
        val scaledWidth = (width * displayScale).toInt()

        val height = when(s.style.height) {
            is Measure.Screen -> s.style.height.points.toInt()
            is Measure.World -> camera.worldToScreenSize(0.0, s.style.height.units).height.toInt()
            else -> s.drawable.intrinsicHeight
        }
        val scaledHeight = (height * displayScale).toInt()

        /**
         * Density-aware drawables get the same scale, so their own drawing matches the scaled
         * bounds.
         */
        if (s.drawable is DensityAwareDrawable) {
            s.drawable.density = displayScale.toFloat()
        }
        /**
         * Shifting by half the scaled size centres the drawable: a 60x40 drawable at screen (100,
         * 200) gets its top-left corner at (70, 180).
         */
        canvas.translate(position.x.toFloat() - (scaledWidth / 2), position.y.toFloat() - (scaledHeight / 2))
        s.drawable.setBounds(0, 0, scaledWidth, scaledHeight)
        s.drawable.draw(canvas)
        canvas.restore()
    }
}
