/*
 * A View that shows the map as a background bitmap instead of drawing it during onDraw. Whenever
 * the size changes or rerender is called, it renders the scene off-screen with StaticImageRenderer
 * and sets the result as the view's background.
 */
package com.ixvetix.maprenderkit.renderers.staticimage

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Size

import com.ixvetix.maprenderkit.renderers.MapView

class StaticImageMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : MapView(context, attrs, defStyleAttr, defStyleRes) {

    override val renderer: StaticImageRenderer =
        StaticImageRenderer().apply {
            displayScale = detectDisplayScale()
            interfaceStyle = detectInterfaceStyle(context.resources.configuration)
        }

    override fun rerender() {
        // Skips rendering before layout, since Bitmap.createBitmap rejects a zero width or height.
        if (width > 0 && height > 0) {
            with(renderer) {
                sceneState = this@StaticImageMapView.sceneState
                size = Size(width, height)
                val bitmap = renderBitmap()
                background = BitmapDrawable(resources, bitmap)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-renders at the new size so the background bitmap matches the view.
        rerender()
    }
}
