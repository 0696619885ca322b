/*
 * Builds a large notification card entirely in code on top of BaseListCardView. A header row with
 * a category icon and a one-line title goes into the start accessory slot, and a close icon goes
 * into the end accessory slot. A vertically centered headline of up to three lines fills the
 * content area. The constructor creates all child views once; the setters only change text, image,
 * listener or description, so a recycled card can be rebound repeatedly. The containers and the
 * category icon are hidden from accessibility, so accessibility output for the card relies on the
 * accessibility text callers set and on the dismiss button's description.
 */
package com.ixvetix.home.appmain.shelves.notification

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space

import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewLargeWidth
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

/**
 * Line limit passed to TextViewBuilder for the headline field.
 */
private const val NOTIFICATION_DESCRIPTION_MAX_LINES = 3

/**
 * This one-line limit is applied to the category title field.
 */
private const val NOTIFICATION_TIMESTAMP_MAX_LINES = 1

class NotificationShelfCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseListCardView(context, attrs, defStyleAttr) {

    private val notificationView: RelativeLayout
    private val categoryIcon: ImageView
    private val categoryTitleField: CustomTextView
    private val headlineTextField: CustomTextView
    private val dismissButton: ImageView

    init {
        notificationView = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        categoryIcon = ImageView(context).apply {
            // The icon is square, sized by small_icon_size on both axes; it uses LinearLayout
            // params because it sits in the horizontal header row.
            layoutParams = LinearLayout.LayoutParams(dimensionPixelSize(R.dimen.small_icon_size), dimensionPixelSize(R.dimen.small_icon_size))
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        categoryTitleField = TextViewBuilder.buildCustomTextView(context, R.color.text_white, 4, R.style.TextStyle_Meta, NOTIFICATION_TIMESTAMP_MAX_LINES)
        headlineTextField = TextViewBuilder.buildCustomTextView(context, null, 2, R.style.TextStyle_Body_Heavy_White, NOTIFICATION_DESCRIPTION_MAX_LINES)
        dismissButton = ImageView(context).apply {
            // The fixed id makes the dismiss button addressable by id, and the white_highlighted
            // color filter with SRC_ATOP tints the close icon.
            id = R.id.notificationShelfDismissButton
            setImageResource(R.drawable.ic_ui_close)
            setColorFilter(ContextCompat.getColor(context, R.color.white_highlighted), PorterDuff.Mode.SRC_ATOP)
        }

        // The size is fixed at construction to the large card width and the standard card height.
        setCardSize(baseCardViewLargeWidth, baseCardViewHeight)

        val notificationHeader = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            isClickable = false
            addView(categoryIcon)
            // A fixed-width Space makes the gap between icon and title; its zero height does not
            // add to the row's height.
            addView(Space(context).apply { layoutParams = ViewGroup.LayoutParams(dimensionPixelSize(R.dimen.xxsmall_margin), 0) })
            addView(categoryTitleField)
        }
        // The header goes into the base card's start accessory slot and the dismiss button into
        // the end slot.
        startAccessoryView(notificationHeader)
        endAccessoryView(dismissButton)

        val notificationText = LinearLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // CENTER_IN_PARENT centers the wrap-content text block vertically within the
                // full-size RelativeLayout container.
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            orientation = LinearLayout.VERTICAL
            isClickable = false

            // Start gravity aligns the headline to the leading edge in both left-to-right and
            // right-to-left layouts.
            headlineTextField.apply {
                gravity = Gravity.START
            }
            addView(headlineTextField)
        }
        notificationView.addView(notificationText)
        // The inner containers are non-clickable, so they do not consume taps; taps go to the card
        // itself or to the dismiss button.
        notificationView.isClickable = false
        contentViewLinear(notificationView)
    }

    fun setCategoryTitle(categoryTitle: String) {
        categoryTitleField.text = categoryTitle
    }

    /**
     * Reapplies the tint on every call, using ImageView's default SRC_ATOP mode, then replaces the
     * image with a bitmap looked up through IRUtils by the descriptor's id.
     */
    fun setCategoryIcon(categoryIconDesc: ResourceDescriptor) = with(categoryIcon) {
        setColorFilter(ContextCompat.getColor(context, R.color.white_highlighted))
        setImageBitmap(IRUtils.getNotificationIconBitmap(context, categoryIconDesc.id))
    }

    fun setHeadlineText(headlineText: String) {
        headlineTextField.text = headlineText
    }

    /**
     * Replaces any earlier listener, so only the action from the latest call runs on tap.
     */
    fun setDismissButtonClickListener(onClickAction: () -> Unit) {
        dismissButton.setOnClickListener { onClickAction() }
    }

    fun setDismissButtonAccessibilityText(accessibilityText: String) {
        dismissButton.contentDescription = accessibilityText
    }
}
