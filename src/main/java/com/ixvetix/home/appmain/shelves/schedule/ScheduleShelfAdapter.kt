/*
 * Feeds the schedule shelf carousel from ScheduleListViewModel. updateShelf copies up to
 * SCHEDULE_SHELF_SIZE items from the current state into a local list. The item count and the view
 * types come from that list, together with isReady and the state's showTipCard flag. Positions
 * past the last item show the add card. The holders read the view model themselves when bound, so
 * the local list only decides how many cards there are and of which kind.
 */
package com.ixvetix.home.appmain.shelves.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.core.ScheduleListItem
import com.ixvetix.core.ScheduleListViewModel

class ScheduleShelfAdapter(
    private var viewModel: ScheduleListViewModel,
    private var listener: ShelfCarouselListener)
    : ShelfCarouselAdapter(listener) {

    private companion object {
        const val ITEM_TYPE_ADD_CARD = 1
        const val ITEM_TYPE_TIP_CARD = 2
        const val ITEM_TYPE_SCHEDULE_ITEM = 3
    }

    /**
     * Snapshot of the trimmed state list, kept so updateShelf can skip a full refresh when nothing
     * changed.
     */
    private val items: ArrayList<ScheduleListItem> = arrayListOf()

    override fun updateShelf(forceUpdate: Boolean) {
        val newList = viewModel.currentState().scheduleItems.take(SCHEDULE_SHELF_SIZE)
        // Lists compare by content, so an equal snapshot skips notifyDataSetChanged unless
        // forceUpdate is set.
        if (forceUpdate || newList != items) {
            items.clear()
            items.addAll(newList)
            notifyDataSetChanged()
        }
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_ADD_CARD -> AddScheduleShelfCardViewHolder.using(parent, listener)
            ITEM_TYPE_TIP_CARD -> TipScheduleShelfCardViewHolder.using(parent, listener)
            ITEM_TYPE_SCHEDULE_ITEM -> ScheduleShelfCardViewHolder.using(parent, listener)
            else -> error("[onCreateViewHolder] unknown viewType: $viewType")
        }
    }

    /**
     * With 3 items this returns 4: positions 0 to 2 are schedule cards and position 3 is the add
     * card.
     */
    override fun getItemCount(): Int = if (items.size == 0) {
        if (isReady()) {
            // case where no items are loaded but we're ready: a single tip or add card
            1
        } else {
            // case where items are not loaded
            0
        }
    } else {
        // case where items are loaded: +1 for the add card
        items.size + 1
    }

    override fun getItemViewType(position: Int): Int = when {
        // This is checked before the position test, so while the tip flag is set and the adapter
        // is ready, every position reports the tip type.
        viewModel.currentState().showTipCard && isReady() -> ITEM_TYPE_TIP_CARD
        // With no items, items.size - 1 is -1, so position 0 gets the add card. With 3 items,
        // position 3 is the first one past the end.
        position > items.size - 1 -> ITEM_TYPE_ADD_CARD
        else -> ITEM_TYPE_SCHEDULE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is AddScheduleShelfCardViewHolder -> {
                holder.bind()
            }
            is TipScheduleShelfCardViewHolder -> {
                holder.bind(viewModel)
            }
            is ScheduleShelfCardViewHolder -> {
                holder.bind(viewModel)
            }
            else -> {
                // don't bind
            }
        }
    }

}
