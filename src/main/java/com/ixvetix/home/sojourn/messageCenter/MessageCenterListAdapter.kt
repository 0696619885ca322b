/*
 * Shows message descriptors in a RecyclerView, diffing each submitted list by id and by equality
 * so that only changed rows rebind. A flag fixed at construction picks the row view for every row,
 * either a notification shelf card or a styled notification component. Both holder types get the
 * shared callback, which takes a triple of item, position and action.
 */
package com.ixvetix.home.sojourn.messageCenter

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.core.MessageViewDescriptor
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.notification.NotificationShelfCardView
import com.ixvetix.home.appmain.shelves.notification.NotificationShelfCardViewHolder
import com.ixvetix.home.view.NotificationComponent

class MessageCenterListAdapter(
    private val isShelf: Boolean = false,
    private val onClickAction: (Triple<MessageViewDescriptor, Int, ClickAction>) -> Unit
) : ListAdapter<MessageViewDescriptor, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MessageViewDescriptor>() {
    /**
     * A matching id marks the same message, so a message whose fields change is rebound in place
     * instead of being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: MessageViewDescriptor, newItem: MessageViewDescriptor): Boolean =
        oldItem.id == newItem.id

    /**
     * Uses MessageViewDescriptor's equals, and any difference it reports causes a rebind.
     */
    override fun areContentsTheSame(oldItem: MessageViewDescriptor, newItem: MessageViewDescriptor): Boolean =
        oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so all rows in one adapter use the same holder type.
        return if (isShelf) {
            val shelfView = NotificationShelfCardView(parent.context)
            NotificationShelfCardViewHolder(shelfView, onClickAction)
        } else {
            val customView = NotificationComponent(parent.context)
            // The background colour and corner radius are set once for each created view, not on
            // each bind.
            customView.setBackground(ContextCompat.getColor(parent.context, com.ixvetix.home.R.color.accent_secondary))
            customView.setCorners(com.ixvetix.home.R.dimen.base_card_view_radius)
            MessageViewHolder(customView, onClickAction)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Both holder types bind the item at this position. The message holder passes its
       // current adapter position to the click callback at click time.
       if (holder is MessageViewHolder) {
            holder.bind(currentList[position], position)
        } else if (holder is NotificationShelfCardViewHolder) {
           holder.bind(currentList[position], position)
       }
    }

    class MessageViewHolder(
        private val customView: NotificationComponent,
        private val onClickAction: (Triple<MessageViewDescriptor, Int, ClickAction>) -> Unit
    ) : RecyclerView.ViewHolder(customView) {
        fun bind(item: MessageViewDescriptor, index: Int) {
            customView.renderLayoutFor(item)
            customView.setOnClickListener {
                // The position is read at click time because the bound index goes stale after
                // inserts or removals. NO_POSITION means the holder has left the adapter, so the
                // click is dropped.
                val currentIndex = adapterPosition
                if (currentIndex != RecyclerView.NO_POSITION) {
                    onClickAction.invoke(Triple(item, currentIndex, ClickAction.CLICK))
                }
            }
        }
    }

    // MessageViewHolder only sends CLICK.
    enum class ClickAction {
        CLICK,
        DISMISS,
    }
}
