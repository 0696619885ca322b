package com.ixvetix.home.appmain.shelves.schedule

import android.view.ViewGroup

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * Holder for the schedule shelf's tip card; itemView must be a BaseTipCardView, as built by using.
 */
class  TipScheduleShelfCardViewHolder(containerView: BaseTipCardView, listener: ShelfCarouselListener) :
    ShelfCarouselViewHolder(containerView, listener) {

    private val log = Log.getGlobalLogger()

    fun bind(viewModel: ScheduleListViewModel) {
        (itemView as BaseTipCardView).apply {
            log.d("BaseTipCardView", "[bind]")

            val viewState = viewModel.currentState()

            // A missing string gives an empty action title.
            val tipTitle = DynamicResourcesUtils.getString(context, viewState.tipTitleId) ?: ""
            val tipDescription = viewState.tipDescription

            // Size is reapplied on every bind.
            setCardSize(width = getBaseCardViewLargeWidth(), height = getBaseCardViewHeight())
            setDescription(text = tipDescription)
            setAction(title = tipTitle, tag = R.id.scheduleShelfTipAction)
            setAccessibilityText(text = tipDescription)
        }
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): TipScheduleShelfCardViewHolder {
            // Built in code rather than inflated; parent only supplies the context.
            val containerView = BaseTipCardView(parent.context)
            return TipScheduleShelfCardViewHolder(containerView, listener)
        }
    }
}
