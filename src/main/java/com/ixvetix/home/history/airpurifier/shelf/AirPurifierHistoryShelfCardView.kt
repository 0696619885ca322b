/*
 * A fixed-size large card with a title at the top, a caption at the bottom and an air quality
 * chart filling the space between them. The layout is built in code inside a RelativeLayout, and
 * update fills all three parts from a single history list item.
 */
package com.ixvetix.home.history.airpurifier.shelf

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.core.AirPurifierHistoryListItem
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.history.airpurifier.AirPurifierAQIChart
import com.ixvetix.home.util.formatResWithColorDescriptors

class AirPurifierHistoryShelfCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BaseListCardView(context, attrs, defStyle) {

    private val container: RelativeLayout = RelativeLayout(context)
    private val title: TextView
    private val footer: TextView
    private val chart: AirPurifierAQIChart

    init {
        title = TextView(context).apply {
            // Generated ids let the chart's BELOW and ABOVE rules point at this view and the
            // footer.
            id = generateViewId()
            layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    bottomMargin = dimensionPixelSize(R.dimen.xxxsmall_margin)
                }
            setTextAppearance(R.style.TextStyle_Compact_Heavy)
        }
        footer = TextView(context).apply {
            id = generateViewId()
            layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    topMargin = dimensionPixelSize(R.dimen.xxxsmall_margin)
                }
            setTextAppearance(R.style.TextStyle_Meta_Heavy_AccentSecondary)
        }
        chart =
            AirPurifierAQIChart(context).apply {
                id = generateViewId()
                layoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Placing the chart between the title and the footer makes it take up
                        // whatever height those two leave free.
                        addRule(RelativeLayout.BELOW, title.id)
                        addRule(RelativeLayout.ABOVE, footer.id)
                    }
            }

        // The card uses the shared large width and standard height, so it lines up with other
        // cards in the shelf.
        val cardWidth = getBaseCardViewLargeWidth()
        val cardHeight = getBaseCardViewHeight()
        setCardSize(cardWidth, cardHeight)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))

        // The title and footer go in before the chart's rules are resolved; RelativeLayout matches
        // those rules by id, not by the order the views were added.
        container.apply {
            addView(title)
            addView(chart)
            addView(footer)
        }

        // The base card shows the container as its content.
        contentViewLinear(container)
    }

    /**
     * Sets the title, the formatted caption and the chart, in that order, from one list item.
     */
    fun update(state: AirPurifierHistoryListItem) {
        title.text = state.title
        // The caption text is looked up from the descriptor's id, an empty string if it cannot be
        // found, and then formatted with its args and colors; SPANNABLE keeps those color spans.
        this.footer.setText(
            context.formatResWithColorDescriptors(
                DynamicResourcesUtils.getString(context, state.graphSelectionAttributedStringDescriptor.descriptor.id) ?: "",
                state.graphSelectionAttributedStringDescriptor.descriptor.args,
                state.graphSelectionAttributedStringDescriptor.colors
            ), TextView.BufferType.SPANNABLE
        )
        this.chart.update(state)
    }
}
