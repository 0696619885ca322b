/*
 * Fills a NotificationShelfCardView from a MessageViewDescriptor inside a RecyclerView. Both a tap
 * on the card and a tap on its dismiss button go to one callback as a triple of item, position and
 * MessageCenterListAdapter.ClickAction.
 */
package com.ixvetix.home.appmain.shelves.notification

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.core.MessageViewDescriptor
import com.ixvetix.home.R
import com.ixvetix.home.sojourn.messageCenter.MessageCenterListAdapter

class NotificationShelfCardViewHolder(containerView: NotificationShelfCardView, private val onClickAction: (Triple<MessageViewDescriptor, Int, MessageCenterListAdapter.ClickAction>) -> Unit) :
    RecyclerView.ViewHolder(containerView) {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Both click listeners are replaced on each bind, so they report the item from the latest
     * bind and the holder's adapter position at click time.
     */
    fun bind(item: MessageViewDescriptor, index: Int) = with(itemView as NotificationShelfCardView) {
        // Log tags are limited to 23 characters
        log.d(NotificationShelfCardView::class.java.simpleName.substring(0, 23), "[bind]")
        // Title, detail text and icon come straight from the descriptor. The card's accessibility
        // text is the descriptor's navigation text, while the dismiss description is a fixed
        // string resource.
        setCategoryTitle(item.titleText)
        setHeadlineText(item.detailText)
        setCategoryIcon(item.titleIcon)
        setAccessibilityText(item.navigationActionAccessibilityText)
        setBackgroundColor(ContextCompat.getColor(context, R.color.accent_secondary))
        setDismissButtonAccessibilityText(context.getString(R.string.accessibility_notification_shelf_dismiss_button))
        // Only the start padding is changed, and the other sides keep their current values;
        // turning off clipToPadding lets children draw into the padding.
        clipToPadding = false
        setPaddingRelative(dimensionPixelSize(R.dimen.blue_text_left_margin), paddingTop, paddingEnd, paddingBottom)
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed before the
        // tap, and the callback receives that value unchanged.
        setOnClickListener {
            onClickAction(Triple(item, adapterPosition, MessageCenterListAdapter.ClickAction.CLICK))
        }
        setDismissButtonClickListener {
            onClickAction(Triple(item, adapterPosition, MessageCenterListAdapter.ClickAction.DISMISS))
        }
    }
}
