package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.MessageViewDescriptor
import com.ixvetix.home.databinding.LayoutNotificationItemBinding

/**
 * One message of the message centre list: its title, detail text and time on a card, with a dot
 * while it is unread.
 */
class NotificationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutNotificationItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A row made in code spans its list.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setBackground(@ColorInt color: Int) {
        binding.notificationWrapper.setCardBackgroundColor(color)
    }

    fun setCorners(@DimenRes radius: Int) {
        binding.notificationWrapper.radius = resources.getDimension(radius)
    }

    fun renderLayoutFor(item: MessageViewDescriptor) {
        binding.notificationTitle.text = item.titleText
        binding.notificationBottomText.text = listOf(item.detailText, item.timestamp).filter { !it.isNullOrEmpty() }.joinToString("\n")
        binding.unreadStateItem.visibleOrGone(item.isBadged)
        contentDescription = item.navigationActionAccessibilityText
    }
}
