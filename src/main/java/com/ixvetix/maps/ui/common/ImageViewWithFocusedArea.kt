/*
 * Shows an image with a tinted overlay that leaves one rectangle clear and framed, so that area
 * stands out. The inflated layout holds a content ImageView and an overlay ImageView. The image
 * goes into the content view, and a view-sized bitmap built by createFocusedAreaBitmap goes into
 * the overlay view. Image and bounds come from XML attributes or the two public setters. Every
 * change, and every size change, passes through updateViews, which rebuilds the overlay from
 * scratch.
 */
package com.ixvetix.maps.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ixvetix.maps.ui.R

class ImageViewWithFocusedArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Both are looked up once in init from the inflated layout.
     */
    private var imageViewContent: ImageView? = null
    private var imageViewFocusedOverlay: ImageView? = null
    /**
     * Only one of bitmap and drawable is set at a time, because each public setter clears the
     * other; updateViews shows bitmap whenever it is non-null.
     */
    private var bitmap: Bitmap? = null
    private var drawable: Drawable? = null
    /**
     * Bounds are fractions that are multiplied directly by the view width or height, so 0.25 means
     * a quarter; together they place the cleared rectangle from its lower-left corner.
     */
    private var focusedAreaLowerLeftX = 0f
    private var focusedAreaLowerLeftY = 0f
    private var focusedAreaWidth = 0f
    private var focusedAreaHeight = 0f

    /**
     * CLEAR mode makes the covered pixels fully transparent instead of painting them, which cuts
     * the see-through hole in the overlay.
     */
    private val paintErase = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val paintFrameLine = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white_highlighted)
    }

    /**
     * Thickness in pixels of each of the four frame strips, which are drawn inside the focused
     * rectangle rather than around it.
     */
    private val frameLineSize = resources.getDimension(R.dimen.pmap_focused_image_frame_line_size)

    init {
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this and findViewById searches the new children.
        inflate(context, R.layout.view_image_view_with_focused_area, this).apply {
            imageViewContent = findViewById(R.id.image_view_with_focused_area_content)
            imageViewFocusedOverlay = findViewById(R.id.image_view_with_focused_area_overlay)
        }

        if (attrs != null) {
            assignViewAttrValues(context, attrs)
        }
    }

    /**
     * Will set [Bitmap] for displaying.
     */
    fun setBitmapAndBounds(
        bitmap: Bitmap?,
        focusedAreaLowerLeftX: Float,
        focusedAreaLowerLeftY: Float,
        focusedAreaWidth: Float,
        focusedAreaHeight: Float
    ) {
        // Setting a bitmap drops any drawable, including one loaded from XML.
        this.bitmap = bitmap
        drawable = null
        setFocusedAreaBounds(
            focusedAreaLowerLeftX, focusedAreaLowerLeftY, focusedAreaWidth, focusedAreaHeight
        )

        updateViews()
    }

    /**
     * Will set [Drawable]. Usage of this parameter type will reset [Bitmap].
     */
    fun setImageDrawableAndBounds(
        drawable: Drawable?,
        focusedAreaLowerLeftX: Float = 0f,
        focusedAreaLowerLeftY: Float = 0f,
        focusedAreaWidth: Float = 0f,
        focusedAreaHeight: Float = 0f
    ) {
        this.drawable = drawable
        bitmap = null
        setFocusedAreaBounds(
            focusedAreaLowerLeftX, focusedAreaLowerLeftY, focusedAreaWidth, focusedAreaHeight
        )

        updateViews()
    }

    /**
     * Only stores the values, so callers must follow with updateViews for the change to show.
     */
    private fun setFocusedAreaBounds(
        focusedAreaLowerLeftX: Float,
        focusedAreaLowerLeftY: Float,
        focusedAreaWidth: Float,
        focusedAreaHeight: Float
    ) {
        this.focusedAreaLowerLeftX = focusedAreaLowerLeftX
        this.focusedAreaLowerLeftY = focusedAreaLowerLeftY
        this.focusedAreaWidth = focusedAreaWidth
        this.focusedAreaHeight = focusedAreaHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The overlay bitmap matches the view size, so it is rebuilt on every resize; the first
        // visible overlay is made here.
        updateViews()
    }

    private fun assignViewAttrValues(context: Context, attrs: AttributeSet) {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithFocusedArea)

        // A missing attribute falls back to 0, and all zeros give an empty focused area, so the
        // overlay covers the whole view.
        drawable = attributeArray.getDrawable(R.styleable.ImageViewWithFocusedArea_image)
        focusedAreaLowerLeftX =
            attributeArray.getFloat(R.styleable.ImageViewWithFocusedArea_lowerLeftXPercentages, 0f)
        focusedAreaLowerLeftY =
            attributeArray.getFloat(R.styleable.ImageViewWithFocusedArea_lowerLeftYPercentages, 0f)
        focusedAreaWidth =
            attributeArray.getFloat(
                R.styleable.ImageViewWithFocusedArea_focusedAreaWidthPercentages,
                0f
            )
        focusedAreaHeight =
            attributeArray.getFloat(
                R.styleable.ImageViewWithFocusedArea_focusedAreaHeightPercentages,
                0f
            )

        // This runs during construction while width is still 0, so only the content image is set
        // here and the overlay comes later from onSizeChanged; recycle follows all reads.
        updateViews()
        attributeArray.recycle()
    }

    /**
     * Returns null until the view has been measured; onSizeChanged then calls updateViews again
     * so the overlay appears.
     */
    private fun createFocusedAreaBitmap(): Bitmap? {
        val viewWidth = width
        val viewHeight = height

        return if (viewWidth > 0 && viewHeight > 0) {
            Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.TRANSPARENT)
            }.run {
                Canvas(this).apply {
                    drawColor(ContextCompat.getColor(context, R.color.foreground_tertiary))

                    // Example: a 200 by 100 view with X 0.1, Y 0.2, width 0.5 and height 0.4 gives
                    // left 20, bottom 20, right 120, top 60. Canvas y grows downward, so Y and
                    // height count from the view's top edge.
                    val left = viewWidth * focusedAreaLowerLeftX
                    val bottom = viewHeight * focusedAreaLowerLeftY
                    val right = left + viewWidth * focusedAreaWidth
                    val top = bottom + viewHeight * focusedAreaHeight

                    // Create focused transparent area:
                    drawRect(left, bottom, right, top, paintErase)

                    //Draw frame line lines for focused area:
                    //horizontal bottom frame line
                    drawRect(left, bottom, right, bottom + frameLineSize, paintFrameLine)
                    //right vertical frame line
                    drawRect(right - frameLineSize, bottom, right, top, paintFrameLine)
                    //top horizontal frame line
                    drawRect(left, top - frameLineSize, right, top, paintFrameLine)
                    //left vertical frame line
                    drawRect(left, bottom, left + frameLineSize, top, paintFrameLine)
                }

                this
            }
        } else {
            null
        }
    }

    private fun updateViews() {
        // When bitmap is null, a null drawable clears the content image.
        when {
            bitmap != null && imageViewContent != null -> imageViewContent?.setImageBitmap(bitmap)
            else -> imageViewContent?.setImageDrawable(drawable)
        }

        // A new bitmap is allocated on every call and replaces the previous one in the overlay
        // view.
        val imageFocusedOverlay = createFocusedAreaBitmap()
        imageViewFocusedOverlay?.setImageBitmap(imageFocusedOverlay)

        requestLayout()
    }
}
