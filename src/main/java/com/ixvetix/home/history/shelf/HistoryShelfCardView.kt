/*
 * Draws one past clean on the history shelf as a large card: a vertical layout holds the start day
 * above the duration, and setDate and setDuration replace their texts.
 */
package com.ixvetix.home.history.shelf

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewLargeWidth
import com.ixvetix.home.R

/**
 * One past clean on the history shelf: the day it started and how long it ran.
 */
class HistoryShelfCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseListCardView(context, attrs, defStyleAttr) {

    /**
     * The two fields differ only in colour and text style.
     */
    private val dateField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_primary, 2, R.style.TextStyle_Heading4_Primary, 1
    )
    private val durationField: CustomTextView = TextViewBuilder.buildCustomTextView(
        context, R.color.foreground_secondary, 2, R.style.TextStyle_Compact_Primary, 1
    )

    init {
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
        // This inner layout is neither clickable nor marked important for accessibility itself, so
        // it adds no click target of its own around the two texts.
        contentViewLinear(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            addView(dateField)
            addView(durationField)
        })
    }

    fun setDate(date: String) {
        dateField.text = date
    }

    fun setDuration(duration: String) {
        durationField.text = duration
    }
}
