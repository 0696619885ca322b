/*
 * Draws one compact environment reading card. A bold value is pinned to the bottom start, a bold
 * title sits directly above it, and a rounded coloured badge with centred text sits in the top end
 * corner. All child views are built in property initialisers, so declaration order matters: title
 * refers to value's generated id and quality adds qualityText, so both of those must be created
 * first. init sizes the card, places the three children in one RelativeLayout and hands it to the
 * base class. After that, update only changes the texts and the badge colour.
 */
package com.ixvetix.home.environment.shelf

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewSmallWidth
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.core.EnvironmentalAirListItem
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils

class AirPurifierEnvironmentShelfCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    BaseListCardView(context, attrs, defStyleAttr) {

    private val container = RelativeLayout(context)

    private val value = TextView(context).apply {
        id = View.generateViewId()
        // Layout Params
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        this.layoutParams = layoutParams

        // Text Attributes
        textSize = dimensionPixelSize(this, R.dimen.air_purifier_environment_data_title_text_size).toFloat()
        setTextColor(context.getColor(R.color.foreground_tertiary))
        setTypeface(typeface, Typeface.BOLD)
    }

    private val title = TextView(context).apply {
        id = View.generateViewId()
        // Layout Params
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // ABOVE ties the title to the bottom-anchored value, so the title moves up if the value
        // text takes more lines.
        layoutParams.addRule(RelativeLayout.ABOVE, value.id)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        this.layoutParams = layoutParams

        // Text Attributes
        textSize = dimensionPixelSize(this, R.dimen.air_purifier_environment_data_title_text_size).toFloat()
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(context.getColor(R.color.black))
    }

    private val qualityText = TextView(context).apply {
        // Layout Params
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // CardView is a FrameLayout, so the badge text needs FrameLayout params to be centred
        // inside it rather than RelativeLayout ones.
        layoutParams.gravity = Gravity.CENTER
        this.layoutParams = layoutParams

        // Text Attributes
        setTextColor(context.getColor(R.color.text_white))
        setTypeface(typeface, Typeface.BOLD)
        textSize = dimensionPixelSize(this, R.dimen.air_purifier_environment_data_quality_text_size).toFloat()
    }

    private val quality = CardView(context).apply {
        id = View.generateViewId()
        addView(qualityText)
        // Layout Params
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        this.layoutParams = layoutParams
        // Card Attributes
        radius = dimensionPixelSize(this, R.dimen.air_purifier_environment_data_quality_corner_radius).toFloat()
        // Equal extra-small padding on every side keeps the badge text clear of the rounded
        // corners.
        setContentPadding(
            getXSmallMargin(this),
            getXSmallMargin(this),
            getXSmallMargin(this),
            getXSmallMargin(this)
        )
    }

    init {
        setCardSize(getBaseCardViewSmallWidth(this), getBaseCardViewHeight(this))

        container.addView(value)
        container.addView(title)
        container.addView(quality)

        // The container, which holds all three children, becomes the card's content through the
        // base class after the card size is set.
        contentViewLinear(container, dimensionPixelSize(this, R.dimen.small_margin))
    }

    /**
     * Every field is overwritten on each call, so a recycled card keeps no text or colour from an
     * earlier item.
     */
    fun update(state: EnvironmentalAirListItem) {
        title.text = state.title
        value.text = state.valueText
        qualityText.text = state.qualityText
        // The item's quality colour is a model value, not a platform colour. ColorUtils maps it to
        // one for this context before it tints the badge.
        quality.setCardBackgroundColor(state.qualityColor.let { ColorUtils.getPlatformColor(context, it) })
    }
}
