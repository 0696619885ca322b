package com.ixvetix.common.ui.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.setTextOrGone
import com.ixvetix.common.ui.view.CustomTextView

/**
 * A tip card: a description and, under it, an action text that the card's click carries out.
 */
class BaseTipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    private val descriptionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body)
    }
    private val actionView = CustomTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body_Heavy)
    }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.normal_margin)
        contentView.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(descriptionView)
            addView(actionView)
        })
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)
    }

    fun setDescription(text: String?) = descriptionView.setTextOrGone(text)

    /**
     * @param tag the id that the action text gets, when given
     */
    @JvmOverloads
    fun setAction(title: String?, @IdRes tag: Int = View.NO_ID) {
        actionView.setTextOrGone(title)
        if (tag != View.NO_ID) actionView.id = tag
    }
}
