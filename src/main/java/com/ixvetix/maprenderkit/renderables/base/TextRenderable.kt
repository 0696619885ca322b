/*
 * Draws a text label centred on a projected world point, as an optional stroked outline pass
 * followed by a filled pass in the text colour on top. Text size and outline width are multiplied
 * by displayScale, and colours are resolved for the current interface style. When the outline is
 * drawn, its measured bounds are reused by the fill pass so that both passes get the same offset.
 */
package com.ixvetix.maprenderkit.renderables.base

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

data class TextRenderable(override val id: String, override var state: State) : Renderable<TextRenderable.State>, CanvasRenderable
{
    override fun render(canvas: Canvas, interfaceStyle: InterfaceStyle, camera: Camera<Matrix>, displayScale: Double)
    {
        val state = this.state

        canvas.save()

        val screenPosition = camera.worldToScreen(
            state.geometry.coordinates.x,
            state.geometry.coordinates.y
        )

        var bounds: Rect? = null

        state.style.let {
            // The outline is drawn only when both colour and width are set; if either is null,
            // only the fill pass runs.
            if(it.outlineColor != null && it.outlineWidth != null)
            {
                val paint = Paint()
                paint.style = Paint.Style.STROKE
                // The stroke straddles the glyph edge, and the fill pass then covers its inner
                // half, so doubling leaves outlineWidth visible outside. For example, a width of
                // 1.5 at displayScale 2 gives a 6px stroke with 3px showing.
                paint.strokeWidth = (it.outlineWidth * 2 * displayScale).toFloat()
                paint.color = it.outlineColor.colorFor(interfaceStyle).toAndroidGraphicsColor()
                paint.textSize = (it.size * displayScale).toFloat()

                val textBounds = Rect()
                bounds = textBounds

                paint.getTextBounds(state.text, 0, state.text.length, textBounds)

                // The bounds box is centred on the point. With left 2, width 40 and x 100, the
                // text is drawn at 78, so the box spans 80 to 120. With top -30, bottom 6 and y
                // 200, the baseline is 212, so the box spans 182 to 218.
                canvas.drawText(
                    state.text,
                    screenPosition.x.toFloat() - textBounds.width() / 2.toFloat() - textBounds.left,
                    screenPosition.y.toFloat() + textBounds.height() / 2.toFloat() - textBounds.bottom,
                    paint
                )
            }
        }

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = (state.style.textColor.colorFor(interfaceStyle)).toAndroidGraphicsColor()
        paint.textSize = (state.style.size * displayScale).toFloat()

        // Reuse the outline's bounds so both passes are centred identically
        val textBounds = bounds ?: run {
            val textBounds = Rect()
            paint.getTextBounds(state.text, 0, state.text.length, textBounds)
            textBounds
        }

        canvas.drawText(
            state.text,
            screenPosition.x.toFloat() - textBounds.width() / 2.toFloat() - textBounds.left,
            screenPosition.y.toFloat() + textBounds.height() / 2.toFloat() - textBounds.bottom,
            paint
        )

        canvas.restore()
    }

    data class State(override var geometry: Geometry.Point, val text: String, val style: Style) : RenderableState<Geometry.Point>
    {
        override val type: String = "TextRenderable"
    }

    // The size is in unscaled units, and both outline fields must be non-null for an outline to
    // appear.
    data class Style(val id: String, val size: Double, val textColor: ColorSet, val outlineColor: ColorSet?, val outlineWidth: Double?)
}
