package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView

/**
 * The card a shelf shows when it has nothing to list: a centred action text (shown when set) above
 * a centred description.
 */
class BaseEmptyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    private val actionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Heavy)
        gravity = Gravity.CENTER
        visibleOrGone(false)
    }

    private val descriptionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Light)
        gravity = Gravity.CENTER
    }

    var description: String?
        get() = descriptionView.text?.toString()
        @JvmName("updateDescription") set(value) {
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
        actionView.setPadding(padding, padding, padding, 0)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(actionView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(descriptionView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        contentView.addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
    }

    fun setDescription(text: String?) {
        description = text
    }

    fun setAction(text: String?) {
        actionView.text = text
        actionView.visibleOrGone(!text.isNullOrEmpty())
    }

    /** [listener] runs when the card is tapped. */
    fun setOnclickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
