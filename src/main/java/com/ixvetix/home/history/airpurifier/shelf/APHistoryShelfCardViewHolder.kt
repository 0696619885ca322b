/*
 * View holder for one history card in the shelf carousel. using builds the card view, and bind
 * takes the list item at this holder's adapter position from the view model state and passes it to
 * the card.
 */
package com.ixvetix.home.history.airpurifier.shelf

import android.view.ViewGroup

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.AirPurifierHistoryListViewModel

class APHistoryShelfCardViewHolder constructor(
    containerView: AirPurifierHistoryShelfCardView,
    listener: ShelfCarouselListener
) : ShelfCarouselViewHolder(containerView, listener) {
    private val log = Log.getGlobalLogger()


    fun bind(viewModel: AirPurifierHistoryListViewModel) {
        val view = itemView as AirPurifierHistoryShelfCardView
        log.d("AirPurifierHistoryShelf", "[bind]")
        // The position is used directly as an index into listItems; this works because the adapter
        // shows the first entries of that same list in order.
        val virtualIndex = adapterPosition
        val state = viewModel.currentState().listItems[virtualIndex]
        view.update(state)
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): APHistoryShelfCardViewHolder {
            val containerView = AirPurifierHistoryShelfCardView(parent.context)
            return APHistoryShelfCardViewHolder(containerView, listener)
        }
    }
}
