/*
 * Binds a tip card in the favorites shelf carousel. The companion factory builds a fresh
 * BaseTipCardView and wraps it in this holder. bind later reads the view model's current state to
 * fill that card. The cast in bind relies on itemView being a BaseTipCardView, which holds for
 * holders made through using.
 */
package com.ixvetix.home.appmain.shelves.favorite

import android.view.ViewGroup

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewMediumWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

class TipFavoriteShelfCardViewHolder(
        containerView: BaseTipCardView,
        listener: ShelfCarouselListener,
) : ShelfCarouselViewHolder(containerView, listener) {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Each string comes from resolving a field of currentState() through DynamicResourcesUtils,
     * and a null result becomes an empty string. The card size is reapplied on every bind, as are
     * the text fields.
     */
    fun bind(viewModel: FavoriteListViewModel) = with(itemView as BaseTipCardView) {
        log.d(BaseTipCardView::class.java.simpleName, "[bind]")
        val description = DynamicResourcesUtils.getString(context, viewModel.currentState().tipItemDescription).orEmpty()
        val actionText = DynamicResourcesUtils.getString(context, viewModel.currentState().tipItemActionTitle).orEmpty()
        val accessibilityText = DynamicResourcesUtils.getString(context, viewModel.currentState().favoriteTipCardAccessibilityText).orEmpty()
        setCardSize(baseCardViewMediumWidth, baseCardViewHeight)
        setDescription(description)
        setAction(actionText)
        setAccessibilityText(accessibilityText)
    }

    companion object {
        /**
         * Creates the card view in code from the parent's context; it inflates no layout and does
         * not add the view to the parent.
         */
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): TipFavoriteShelfCardViewHolder {
            val view = BaseTipCardView(parent.context)
            return TipFavoriteShelfCardViewHolder(view, listener)
        }
    }
}
