/*
 * Card showing one favorite as three stacked text lines: its title, its area names joined by
 * commas and its estimated time. The init block sizes the card and builds the vertical layout, and
 * the adapter then fills it through the three setters.
 */
package com.ixvetix.home.appmain.shelves.favorite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewMediumWidth
import com.ixvetix.home.R

/**
 * A favorite on the favorites shelf: its name, the areas it cleans and its estimated time.
 */
class FavoriteShelfCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseListCardView(context, attrs, defStyleAttr) {

    private val titleField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_primary, 2, R.style.TextStyle_Heading4_Primary, 2
    )
    private val areasField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_secondary, 2, R.style.TextStyle_Compact_Primary, 1
    )
    private val timeField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_secondary, 2, R.style.TextStyle_Meta, 1
    )

    init {
        setCardSize(baseCardViewMediumWidth, baseCardViewHeight)
        // The inner layout is not clickable and is hidden from accessibility, so touches reach the
        // card and screen readers rely on the card's content description.
        contentViewLinear(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            addView(titleField)
            addView(areasField)
            addView(timeField)
        })
    }

    fun setTitle(title: String) {
        titleField.text = title
        // The title doubles as the content description, the text screen readers get for the card.
        contentDescription = title
    }

    fun setMapAreas(areaNames: List<String>) {
        // Example: ["Kitchen", "Hall"] shows "Kitchen, Hall"; an empty list shows an empty line.
        areasField.text = areaNames.joinToString(", ")
    }

    fun setEstimatedTime(estimatedTime: String) {
        timeField.text = estimatedTime
    }
}
