/*
 * Adapter for the history carousel. updateShelf copies at most the first five items of the view
 * model state into a local list and refreshes the view only when that list changes or a refresh is
 * forced. With no items it shows one empty card, but only once the base adapter reports it is
 * ready.
 */
package com.ixvetix.home.history.airpurifier.shelf

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.core.AirPurifierHistoryListItem
import com.ixvetix.core.AirPurifierHistoryListViewModel

/**
 * With seven history entries, only entries 0 to 4 reach the shelf.
 */
private const val HISTORY_SHELF_SIZE = 5

class AirPurifierHistoryShelfAdapter(
    private var viewModel: AirPurifierHistoryListViewModel,
    private var listener: ShelfCarouselListener
) : ShelfCarouselAdapter(listener) {

    private val items: ArrayList<AirPurifierHistoryListItem> = arrayListOf()


    override fun updateShelf(forceUpdate: Boolean) {
        val state = viewModel.currentState()
        val newItems = state.listItems.take(HISTORY_SHELF_SIZE)

        // List equality skips a full redraw when the state is unchanged, e.g. when called again
        // after an unrelated update.
        if (forceUpdate || newItems != items) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
        super.updateShelf(forceUpdate)
    }

    // view type 0: empty card, 3: history card
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            3 -> APHistoryShelfCardViewHolder.using(
                parent, listener
            )
            0 -> APEmptyHistoryShelfCardViewHolder.using(
                parent, listener
            )
            else -> {
                error("[onCreateViewHolder] unknown viewType: $viewType")
            }
        }
        return viewHolder
    }


    /**
     * Returning 0 before isReady() keeps the empty card hidden, so it does not flash while data is
     * still loading.
     */
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            if(isReady()) 1 else 0
        } else {
            items.size
        }
    }

    /**
     * The type depends only on whether the list is empty, so every row is either the single empty
     * card or a history card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.size == 0) {
            0
        }
        else{
            3
        }
    }

    /**
     * Both holder types read from the view model rather than from the local list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is APHistoryShelfCardViewHolder -> holder.bind(
                this.viewModel
            )
            is APEmptyHistoryShelfCardViewHolder -> holder.bind(
                this.viewModel
            )
        }
    }
}
