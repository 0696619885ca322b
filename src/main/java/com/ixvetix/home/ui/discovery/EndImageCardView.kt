/*
 * Wraps a one-line selectable row, showing a heading and an end image, in a large-width card. Its
 * height follows its content, and its rounded corners clip the content. Clicks are handed to the
 * inner row.
 */
package com.ixvetix.home.ui.discovery

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.builders.ListItemViewBuilder
import com.ixvetix.common.ui.utils.dimension
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.home.R

class EndImageCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCardView(context, attrs, defStyleAttr) {

    val content: SelectableRowComponent =
        ListItemViewBuilder.generateListItemView(context, ListItemViewBuilder.ListItemStyle.ONE_LINE)

    init {
        setCardSize(width = getBaseCardViewLargeWidth(), height = LayoutParams.WRAP_CONTENT)
        contentView.addView(content)

        outlineProvider = object : ViewOutlineProvider() {
            // The rounded rectangle is taken from the view's current size each time the outline is
            // requested, so it follows resizes; clipToOutline below makes the children clip to it.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height,
                    this@EndImageCardView.dimension(R.dimen.base_card_view_radius))
            }
        }
        clipToOutline = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
    }

    fun setContent(title: String, image: Drawable? = null) {
        content.setEndImage(image)
        content.headingText = title
    }

    /**
     * Clicks are routed to the inner row instead of the card itself, so the listener fires when
     * the row is tapped.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        content.setOnClickListener(listener)
    }
}
