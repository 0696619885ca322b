package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.R

/**
 * A card: a rounded, raised frame whose content goes into [contentView].
 */
open class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val contentView: FrameLayout = FrameLayout(context)

    init {
        addView(contentView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
        elevation = resources.getDimension(R.dimen.card_elevation_size)
        clipToOutline = true
    }

    /**
     * Sets the card's width and height in pixels, or MATCH_PARENT / WRAP_CONTENT.
     */
    fun setCardSize(width: Int, height: Int) {
        layoutParams = (layoutParams ?: ViewGroup.MarginLayoutParams(width, height)).also {
            it.width = width
            it.height = height
        }
    }

    /** What a screen reader says for the card. */
    fun setAccessibilityText(text: String?) {
        contentDescription = text
    }

    fun setCardWidth(width: Int) {
        setCardSize(width, layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
