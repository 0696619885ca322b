/*
 * Builds a large list card that shows one personalised offer: an image above a title and a
 * description, stacked in a vertical LinearLayout that becomes the card's content. Callers fill
 * the card through the three setters, and the title also serves as the spoken description of the
 * whole card.
 */
package com.ixvetix.home.personalizedoffers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewLargeWidth
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * One personalised offer: its image, title and description.
 */
class PersonalizedOffersCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseListCardView(context, attrs, defStyleAttr) {

    /**
     * Center-crop fills the image area and trims the bitmap's edges instead of leaving empty bars.
     */
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_primary, 2, R.style.TextStyle_Heading4_Primary, 2
    )
    private val descriptionField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_secondary, 2, R.style.TextStyle_Compact_Primary, 2
    )

    init {
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
        contentViewLinear(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = false
            // The inner layout is hidden from accessibility and is not clickable, so screen
            // readers and taps reach the card itself, which carries the title as its content
            // description.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            addView(imageView)
            addView(titleField)
            addView(descriptionField)
        })
    }

    fun setOfferImage(imageId: String?) {
        // The id, which may be null, is resolved through DynamicResourcesUtils.getImage, and the
        // result is set as the bitmap.
        imageView.setImageBitmap(DynamicResourcesUtils.getImage(context, imageId))
    }

    fun setOfferTitle(title: String) {
        titleField.text = title
        contentDescription = title
    }

    fun setOfferDescription(description: String) {
        descriptionField.text = description
    }
}
