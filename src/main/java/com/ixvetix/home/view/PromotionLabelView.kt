/*
 * Inflates the promotion label layout into itself at construction; setLabelText replaces the
 * label's text and may be called again at any time.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvetix.home.databinding.ViewPromotionLabelBinding

/**
 * The promotion label of a product: its text on a rounded tag.
 */
class PromotionLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPromotionLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLabelText(text: String) {
        binding.labelTextView.text = text
    }
}
