package com.ixvetix.home.environment.shelf

import android.view.ViewGroup

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.cards.BaseEmptyCardView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.EnvironmentalAirListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * View Holder for Empty Environment Shelf Card View.
 */
class APEmptyEnvironmentalShelfCardViewHolder(containerView: BaseEmptyCardView, listener: ShelfCarouselListener) :
    ShelfCarouselViewHolder(containerView, listener) {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Populate cards with empty view data.
     */
    fun bind(viewModel: EnvironmentalAirListViewModel) {
        // The cast holds because this holder only accepts a BaseEmptyCardView as its item view.
        val emptyCardView = itemView as BaseEmptyCardView
        log.d(BaseEmptyCardView::class.java.simpleName, "[bind]")

        // A string that fails to resolve becomes empty, so the description is never null.
        val contentDescription = DynamicResourcesUtils.getString(
            emptyCardView.context,
            viewModel.currentState().emptyListDescription
        ) ?: ""
        // Both fields get the same text, so what screen readers announce matches what the card
        // shows.
        emptyCardView.description = contentDescription
        emptyCardView.accessibilityText = contentDescription
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): APEmptyEnvironmentalShelfCardViewHolder {
            val context = parent.context
            val emptyCard = BaseEmptyCardView(context)

            return APEmptyEnvironmentalShelfCardViewHolder(emptyCard, listener)
        }
    }
}
