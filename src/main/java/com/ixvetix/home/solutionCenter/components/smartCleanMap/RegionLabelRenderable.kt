/*
 * Draws a text label at a map point onto a shared canvas. State holds the world point, the text
 * and the style. LabelDrawable inflates a layout view once, when the renderable is built, copies
 * the text, size, typeface and light color from the current state into it, then measures and lays
 * it out. Each render projects the point through the camera and draws the laid-out view centered
 * on that screen position. Text and style are read only at construction, so replacing state later
 * moves the label but does not change how it looks.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ixvetix.home.R
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.Position
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

class RegionLabelRenderable(
    context: Context,
    override val id: String,
    override var state: State
) : Renderable<RegionLabelRenderable.State>, CanvasRenderable {

    data class State(
        override var geometry: Geometry.Point,
        val text: String,
        val style: Style
    ) : RenderableState<Geometry.Point> {
        override val type: String = "RegionLabelRenderable"
    }

    data class Style(
        val id: String,
        val size: Float,
        val textColor: ColorSet,
        val fontFamily: Typeface?
    )


    /**
     * Built after the constructor's state property is assigned, which LabelDrawable's init depends
     * on because it reads state.text and state.style straight away.
     */
    private val labelDrawable = LabelDrawable(context)

    override fun render(
        canvas: Canvas,
        interfaceStyle: InterfaceStyle,
        camera: Camera<Matrix>,
        displayScale: Double
    ) {
        /**
         * Takes one snapshot of the property, so the whole draw uses the same geometry even if
         * state is reassigned during the call.
         */
        val state = state

        /**
         * The translation below changes the shared canvas, so it is wrapped in save and restore to
         * keep it from shifting whatever is drawn after this label.
         */
        canvas.save()

        val screenPoint = camera.worldToScreen(
            state.geometry.coordinates.x,
            state.geometry.coordinates.y
        )

        /**
         * These are the measured layout size from LabelDrawable's init; the halves use integer
         * division, so a width of 41 gives an offset of 20.
         */
        val labelWidth = labelDrawable.intrinsicWidth
        val labelHeight = labelDrawable.intrinsicHeight

        // Center the label on the region's screen position
        canvas.translate(
            screenPoint.x.toFloat() - (labelWidth / 2),
            screenPoint.y.toFloat() - (labelHeight / 2)
        )
        /**
         * Bounds start at the origin because the canvas translation already places the label.
         */
        labelDrawable.setBounds(0, 0, labelWidth, labelHeight)
        labelDrawable.draw(canvas)
        canvas.restore()
    }

    inner class LabelDrawable(
        context: Context
    ) : Drawable() {
        private val layoutResId = R.layout.map_renderer_region_label
        private val inflater = LayoutInflater.from(context)
        private val layoutView = inflater.inflate(layoutResId, null)

        override fun draw(canvas: Canvas) {
            layoutView.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            // do nothing
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            // do nothing
        }

        override fun getOpacity(): Int {
            return PixelFormat.OPAQUE
        }

        /**
         * Returns the size fixed by layout() in init; the view reports 0 until it has been laid
         * out.
         */
        override fun getIntrinsicWidth(): Int {
            return layoutView.width
        }

        override fun getIntrinsicHeight(): Int {
            return layoutView.height
        }

        init {
            val label = layoutView.findViewById<TextView>(R.id.label)
            label?.text = this@RegionLabelRenderable.state.text
            label?.textSize = this@RegionLabelRenderable.state.style.size
            label.typeface = this@RegionLabelRenderable.state.style.fontFamily
            // Only the light variant of the ColorSet is used; interfaceStyle passed to render does
            // not change the label color.
            val color = this@RegionLabelRenderable.state.style.textColor.lightColor.toAndroidGraphicsColor()
            label?.setTextColor(color)
            // UNSPECIFIED lets the view take its natural size; layout() then gives it real width
            // and height, which the intrinsic size and draw rely on.
            layoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            layoutView.layout(0, 0, layoutView.measuredWidth, layoutView.measuredHeight)
        }
    }
}
