package com.ixvetix.home.history.airpurifier.shelf

import android.view.ViewGroup

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.cards.BaseEmptyCardView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.AirPurifierHistoryListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

class APEmptyHistoryShelfCardViewHolder(
    containerView: BaseEmptyCardView,
    listener: ShelfCarouselListener
) : ShelfCarouselViewHolder(containerView, listener) {
    private val log = Log.getGlobalLogger()


    /**
     * A missing string resource gives an empty description rather than null. The visible text and
     * the accessibility text always match.
     */
    fun bind(viewModel: AirPurifierHistoryListViewModel) {
        val view = itemView as BaseEmptyCardView
        log.d("BaseEmptyCardView", "[bind]")
        val description =
            DynamicResourcesUtils.getString(view.context, viewModel.currentState().emptyListDescription)
                ?: ""
        view.description = description
        view.accessibilityText = description
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): APEmptyHistoryShelfCardViewHolder {
            // The card view is built in code, so no layout is inflated here.
            val containerView = BaseEmptyCardView(parent.context)
            return APEmptyHistoryShelfCardViewHolder(containerView, listener)
        }
    }
}
