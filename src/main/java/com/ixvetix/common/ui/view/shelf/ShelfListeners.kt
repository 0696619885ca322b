package com.ixvetix.common.ui.view.shelf

import com.ixvetix.common.ui.view.cards.BaseCardView

/**
 * Told when a card of a shelf is tapped.
 */
interface ShelfCarouselListener {
    fun onShelfCardViewClick(index: Int, view: BaseCardView)
}

/**
 * Told when a shelf's header is tapped, and when its cards start or stop scrolling.
 */
interface ShelfListener {
    fun onNavigationAction()
    fun onScrollChanged(isScrolling: Boolean)
}
