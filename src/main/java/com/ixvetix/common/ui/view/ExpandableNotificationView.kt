/*
 * Notification card whose inflated layout is rearranged at construction into a padded vertical
 * column: header row, body text, then button row. A Builder creates one card up front, each setter
 * changes that card's views directly, and create() hands back the same instance. After building,
 * updateCardParams replaces the texts and icon, and the two animation methods fade the card in and
 * out.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.databinding.LayoutExpandableCardBinding
import com.ixvetix.common.ui.extensions.setTextOrGone
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.stackChildren

/**
 * A notification card: a header (icon, title, cancel button), a description and details, and up
 * to two buttons. It is made with a [Builder] and opens and closes with an animation.
 */
class ExpandableNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Callers receive both the card and the clicked view, so one listener can serve several cards
     * or buttons.
     */
    fun interface OnClickListener {
        fun onClick(view: ExpandableNotificationView, button: View)
    }

    private val binding = LayoutExpandableCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Makes the card's height follow its content rather than the layout file's value.
        binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val header = binding.root.stackChildren(
            LinearLayout.HORIZONTAL, intArrayOf(R.id.headerIcon, R.id.headerIconSpace, R.id.headerTitle, R.id.cancelButton), R.id.headerTitle
        )
        val buttons = binding.root.stackChildren(
            LinearLayout.HORIZONTAL, intArrayOf(R.id.mainButton, R.id.mainButtonSpace, R.id.secondButton)
        )
        val body = binding.root.stackChildren(
            LinearLayout.VERTICAL, intArrayOf(R.id.bodyTextDesc, R.id.bodyTextSpace, R.id.bodyTextDetails)
        )
        // The header group gets a generated id. The three groups are then detached from their
        // parents, since addView rejects a view that already has a parent.
        header.id = View.generateViewId()
        (header.parent as ViewGroup).removeView(header)
        (body.parent as ViewGroup).removeView(body)
        (buttons.parent as ViewGroup).removeView(buttons)
        val padding = resources.getDimensionPixelSize(R.dimen.normal_margin)
        // The column order fixes the card's layout, with header on top, body next and buttons
        // last, inset by normal_margin on every side.
        binding.root.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(header)
            addView(body)
            addView(buttons)
        })
        binding.cancelButton.background = null
        // The second button starts hidden; setSecondButtonVisible(true) is needed to show it.
        binding.secondButton.visibility = View.GONE
        TextViewCompat.setTextAppearance(binding.headerTitle, R.style.TextStyle_Body_Heavy)
    }

    /**
     * Shows new content in the card: the header title and icon, a description and details.
     */
    fun updateCardParams(title: String?, description: String?, details: String?, icon: Bitmap?) {
        // Each call replaces all four parts together. The icon's visibility follows whether a
        // bitmap is passed.
        binding.headerTitle.setTextOrGone(title)
        binding.bodyTextDesc.setTextOrGone(description)
        binding.bodyTextDetails.setTextOrGone(details)
        binding.headerIcon.setImageBitmap(icon)
        binding.headerIcon.visibleOrGone(icon != null)
    }

    fun expandWithAnimation() {
        // Starts fully transparent and fades in over the animation_timing_short duration, read as
        // milliseconds.
        visibility = View.VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(resources.getInteger(R.integer.animation_timing_short).toLong()).start()
    }

    fun collapseWithAnimation() {
        // The card becomes GONE only when the fade ends, so it keeps its space while fading.
        animate().alpha(0f).setDuration(resources.getInteger(R.integer.animation_timing_short).toLong())
            .withEndAction { visibility = View.GONE }.start()
    }

    class Builder(context: Context?) {
        /**
         * A null context fails here with a NullPointerException.
         */
        private val context: Context = context!!
        /**
         * The card exists as soon as the builder does, and every setter edits it straight away.
         */
        private val view = ExpandableNotificationView(this.context)
        private val binding get() = view.binding

        fun setHeaderTitle(title: String?) = apply { binding.headerTitle.setTextOrGone(title) }
        fun setHeaderTitleColor(@ColorRes color: Int) = apply { binding.headerTitle.setTextColor(ContextCompat.getColor(context, color)) }
        fun setHeaderIconVisible(visible: Boolean) = apply { binding.headerIcon.visibleOrGone(visible) }
        fun setBodyTextDetails(details: String?) = apply { binding.bodyTextDetails.setTextOrGone(details) }
        fun setBodyTextDetailsColor(@ColorRes color: Int) = apply { binding.bodyTextDetails.setTextColor(ContextCompat.getColor(context, color)) }
        /**
         * Both min-lines setters reserve room for that many lines even when the text is shorter.
         */
        fun setBodyTextDetailsMinLines(lines: Int) = apply { binding.bodyTextDetails.minLines = lines }
        fun setBodyTextDescMinLines(lines: Int) = apply { binding.bodyTextDesc.minLines = lines }
        fun setCardMargin(@DimenRes margin: Int) = apply {
            val size = context.resources.getDimensionPixelSize(margin)
            // Replaces any earlier layout params with match-width, wrap-height ones that carry the
            // dimension, in pixels, as the margin on all four sides.
            view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(size, size, size, size) }
        }
        fun setCancelButtonVisible(visible: Boolean) = apply { binding.cancelButton.visibleOrGone(visible) }
        fun setCancelButtonIcon(@DrawableRes icon: Int) = apply { binding.cancelButton.setImageResource(icon) }
        fun setOnCancelClickListener(listener: OnClickListener) = apply {
            // A later call replaces this listener. The same holds for the main and second button
            // listeners.
            binding.cancelButton.setOnClickListener { listener.onClick(view, it) }
        }
        fun setMainButtonVisible(visible: Boolean) = apply { binding.mainButton.visibleOrGone(visible) }
        fun setMainButtonText(text: String?) = apply { binding.mainButton.text = text }
        fun setMainButtonBackground(@DrawableRes background: Int) = apply {
            // A MaterialButton tints its background; the given background keeps its own colours.
            binding.mainButton.backgroundTintList = null
            binding.mainButton.setBackgroundResource(background)
        }
        fun setOnMainClickListener(listener: OnClickListener) = apply {
            binding.mainButton.setOnClickListener { listener.onClick(view, it) }
        }
        fun setSecondButtonVisible(visible: Boolean) = apply { binding.secondButton.visibleOrGone(visible) }
        fun setSecondButtonText(text: String?) = apply { binding.secondButton.text = text }
        fun setSecondButtonBackground(@DrawableRes background: Int) = apply {
            // The tint is cleared for the same reason as with the main button's background.
            binding.secondButton.backgroundTintList = null
            binding.secondButton.setBackgroundResource(background)
        }
        fun setSecondButtonTextStyle(@StyleRes style: Int) = apply { TextViewCompat.setTextAppearance(binding.secondButton, style) }
        fun setButtonsTextStyle(@StyleRes style: Int) = apply {
            // This overwrites a style set earlier by setSecondButtonTextStyle, so call that one
            // afterwards to keep the second button distinct.
            TextViewCompat.setTextAppearance(binding.mainButton, style)
            TextViewCompat.setTextAppearance(binding.secondButton, style)
        }
        fun setOnSecondClickListener(listener: OnClickListener) = apply {
            binding.secondButton.setOnClickListener { listener.onClick(view, it) }
        }

        /**
         * Returns the same card on every call, and setters called after this still change it.
         */
        fun create(): ExpandableNotificationView = view
    }
}
