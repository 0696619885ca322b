package com.ixvetix.home.environment.shelf

import android.view.ViewGroup

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.EnvironmentalAirListViewModel

class APEnvironmentalShelfCardViewHolder(containerView: AirPurifierEnvironmentShelfCardView, listener: ShelfCarouselListener) :
    ShelfCarouselViewHolder(containerView, listener) {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Populates the card with the list item at this adapter position.
     */
    fun bind(viewModel: EnvironmentalAirListViewModel) {
        // The constructor only accepts an AirPurifierEnvironmentShelfCardView, so this cast holds.
        val cardView = itemView as AirPurifierEnvironmentShelfCardView
        // Log tags are limited to 23 characters
        log.d(AirPurifierEnvironmentShelfCardView::class.java.simpleName.substring(0, 23), "[bind]")
        // Reads the item at this holder's adapter position, so listItems must hold at least
        // position + 1 entries when bound.
        val result = viewModel.currentState().listItems[adapterPosition]
        cardView.update(result)
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): APEnvironmentalShelfCardViewHolder {
            val context = parent.context
            val card = AirPurifierEnvironmentShelfCardView(context)

            return APEnvironmentalShelfCardViewHolder(card, listener)
        }
    }
}
