package com.ixvetix.home.history.shelf

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.cards.BaseEmptyCardView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.HistoryListViewModel
import com.ixvetix.core.RobotMissionHistoryItem
import com.ixvetix.core.RobotMissionHistoryItemUtil
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.home.R

/**
 * The last cleans of the history list view model, or one empty card once it is ready without any.
 */
class HistoryShelfAdapter(
    private val viewModel: HistoryListViewModel,
    private val listener: ShelfCarouselListener,
) : ShelfCarouselAdapter(listener) {

    private companion object {
        const val ITEM_TYPE_EMPTY_CARD = 0
        const val ITEM_TYPE_HISTORY_ITEM = 3
    }

    private val items = ArrayList<RobotMissionHistoryItem>()

    override fun updateShelf(forceUpdate: Boolean) {
        val newList = viewModel.currentState().historyItems
        if (forceUpdate || newList != items) {
            items.clear()
            items.addAll(newList)
            notifyDataSetChanged()
        }
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ITEM_TYPE_EMPTY_CARD -> EmptyHistoryShelfCardViewHolder(BaseEmptyCardView(parent.context), listener)
        ITEM_TYPE_HISTORY_ITEM -> HistoryShelfCardViewHolder(HistoryShelfCardView(parent.context), listener)
        else -> error("[onCreateViewHolder] unknown viewType: $viewType")
    }

    override fun getItemCount(): Int = when {
        items.isNotEmpty() -> items.size
        isReady() -> 1
        else -> 0
    }

    override fun getItemViewType(position: Int): Int =
        if (items.isEmpty()) ITEM_TYPE_EMPTY_CARD else ITEM_TYPE_HISTORY_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is HistoryShelfCardViewHolder) {
            holder.bind(items[position])
        }
    }

    private class HistoryShelfCardViewHolder(containerView: HistoryShelfCardView, listener: ShelfCarouselListener) :
        ShelfCarouselViewHolder(containerView, listener) {

        fun bind(item: RobotMissionHistoryItem) = with(itemView as HistoryShelfCardView) {
            setDate(DateTimeUtils.convertDateToDayOrDateFormat(context, RobotMissionHistoryItemUtil.makeStartDateForItem(item)))
            setDuration(DateTimeUtils.getHoursMinutesString(item.minutesRunning + item.minutesCharging + item.minutesPaused, context))
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
        }
    }

    private class EmptyHistoryShelfCardViewHolder(containerView: BaseEmptyCardView, listener: ShelfCarouselListener) :
        ShelfCarouselViewHolder(containerView, listener)
}
