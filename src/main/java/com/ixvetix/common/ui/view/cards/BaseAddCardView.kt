package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.CustomTextView

/**
 * The card that adds a new item to a shelf: a centred plus sign.
 */
class BaseAddCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    init {
        contentView.addView(CustomTextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading2)
            text = "+"
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
    }
}
