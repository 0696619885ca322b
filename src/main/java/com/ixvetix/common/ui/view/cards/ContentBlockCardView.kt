package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.extensions.removeParentBonding
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode

/**
 * The card that a content block shows in card presentation: its leading accessory, main content
 * and ending accessory side by side.
 */
class ContentBlockCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    /** Keeps the containers' RelativeLayout rules, which the content block moves on each rebuild. */
    private val row = RelativeLayout(context)

    init {
        contentView.addView(row)
        setCardSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initContainers(leading: ViewGroup, main: ViewGroup, ending: ViewGroup) {
        row.removeAllViews()
        for (container in listOf(leading, main, ending)) {
            container.removeParentBonding()
            row.addView(container)
        }
    }

    fun updateViewBackgroundColor(mode: ContentBlockMode) {
        val color = when (mode) {
            ContentBlockMode.HIGHLIGHTED -> R.color.background_accent
            ContentBlockMode.INACTIVE, ContentBlockMode.DISABLED -> R.color.background_secondary
            ContentBlockMode.NORMAL -> R.color.background_primary
        }
        setBackgroundColor(ContextCompat.getColor(context, color))
    }
}
