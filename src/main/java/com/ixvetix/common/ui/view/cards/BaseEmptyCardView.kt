package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.CustomTextView

/**
 * The card a shelf shows when it has nothing to list: a centred description.
 */
class BaseEmptyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    private val descriptionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Light)
        gravity = Gravity.CENTER
    }

    var description: String?
        get() = descriptionView.text?.toString()
        set(value) {
            descriptionView.text = value
        }

    var accessibilityText: String?
        get() = contentDescription?.toString()
        @JvmName("updateAccessibilityText") set(value) {
            setAccessibilityText(value)
        }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.normal_margin)
        descriptionView.setPadding(padding, padding, padding, padding)
        contentView.addView(descriptionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
    }
}
