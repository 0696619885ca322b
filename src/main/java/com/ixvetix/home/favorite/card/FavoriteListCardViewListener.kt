/*
 * Callback for a tapped card, giving its index and card view.
 */
package com.ixvetix.home.favorite.card

import com.ixvetix.common.ui.view.cards.BaseCardView

interface FavoriteListCardViewListener {
    fun onCardViewClick(index: Int, view: BaseCardView)
}
