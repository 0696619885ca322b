package com.ixvetix.common.ui.view.shelf

import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.cards.BaseCardView

/**
 * Holds one card of a shelf and reports its taps, with its position, to the listener.
 */
open class ShelfCarouselViewHolder<T : BaseCardView>(
    containerView: T,
    protected val listener: ShelfCarouselListener
) : RecyclerView.ViewHolder(containerView) {

    init {
        containerView.setOnClickListener {
            val index = bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener.onShelfCardViewClick(index, containerView)
        }
    }
}
