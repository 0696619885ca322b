/*
 * Shows a large-width card with an image on top and a title and optional description below, inside
 * a rounded, clipped outline. The constructor builds the vertical layout once. setContent then
 * fills it with the image scaled down to fit, while setContentWithFixedHeight caps the image
 * height and crops the image instead. Both setters share the same views, so the crop and the cap
 * stay on the image after setContentWithFixedHeight, and setContent does not undo them.
 */
package com.ixvetix.home.ui.discovery

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.utils.dimension
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.home.R

class ImageHeaderCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * This is the default cap for setContentWithFixedHeight, read from resources once per card.
     */
    private val imageHeight = resources.getDimensionPixelSize(R.dimen.accessories_shelf_image_height)
    /**
     * CENTER_INSIDE with adjustViewBounds shows the whole image without upscaling it and lets the
     * view's bounds follow the image's aspect ratio.
     */
    private val imageHeader = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        adjustViewBounds = true
    }

    private val titleLabel = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_primary,
        2,
        R.style.TextStyle_Compact_Heavy
    ).apply {
        // Text direction follows the locale rather than the characters of the text.
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    private val descriptionLabel = TextViewBuilder.buildCustomTextView(
        context,
        R.color.foreground_secondary,
        2,
        R.style.TextStyle_Compact,
        2
    ).apply {
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    init {
        setCardSize(width = getBaseCardViewLargeWidth(), height = LayoutParams.WRAP_CONTENT)

        val xNormalMargin = dimensionPixelSize(R.dimen.xnormal_margin)
        val xxSmallMargin = dimensionPixelSize(R.dimen.xxsmall_margin)

        contentView.addView(LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                // The bottom margin leaves space under whichever label is the last visible one.
                setMargins(0, 0, 0, xNormalMargin)
            }
            orientation = LinearLayout.VERTICAL

            // The image takes the height that the labels below it leave.
            imageHeader.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
            titleLabel.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(xNormalMargin, xNormalMargin, xNormalMargin, 0)
            }
            descriptionLabel.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // Only a small gap separates the description from the title, and it shares the
                // title's side margins.
                setMargins(xNormalMargin, xxSmallMargin, xNormalMargin, 0)
            }

            addView(imageHeader)
            addView(titleLabel)
            addView(descriptionLabel)
        })

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height,
                    this@ImageHeaderCardView.dimension(R.dimen.base_card_view_radius))
            }
        }
        clipToOutline = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    fun setContent(title: String, description: String? = null, image: Drawable? = null) {
        titleLabel.text = title
        // A null description hides the label with GONE, so neither the label nor its top margin
        // takes space; an empty string still shows the label.
        if (description != null) {
            descriptionLabel.text = description
            descriptionLabel.visibility = View.VISIBLE
        } else {
            descriptionLabel.visibility = View.GONE
        }
        imageHeader.setImageDrawable(image)
    }

    /**
     * The imageHeight parameter shadows the field and defaults to it; passing a value applies a
     * different cap for this call.
     */
    fun setContentWithFixedHeight(title: String,
                                  description: String? = null,
                                  image: Drawable? = null,
                                  imageHeight: Int = this.imageHeight) {
        titleLabel.text = title
        if (description != null) {
            descriptionLabel.text = description
            descriptionLabel.visibility = View.VISIBLE
        } else {
            descriptionLabel.visibility = View.GONE
        }
        // maxHeight takes effect because adjustViewBounds is set, and CENTER_CROP fills the view
        // by cropping the image; setContent restores neither CENTER_INSIDE nor the cap.
        imageHeader.maxHeight = imageHeight
        imageHeader.scaleType = ImageView.ScaleType.CENTER_CROP
        imageHeader.setImageDrawable(image)
    }
}
