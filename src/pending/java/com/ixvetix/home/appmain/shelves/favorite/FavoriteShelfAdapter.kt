package com.ixvetix.home.appmain.shelves.favorite

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.cards.BaseAddCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewSmallWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.FavoriteListItem
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.home.R

/**
 * The favorites followed by an add card; with no favorites, the tip card when the view model asks
 * for it, else the add card alone.
 */
class FavoriteShelfAdapter(
    private val viewModel: FavoriteListViewModel,
    private val listener: ShelfCarouselListener,
) : ShelfCarouselAdapter(listener) {

    private companion object {
        const val ITEM_TYPE_ADD_CARD = 1
        const val ITEM_TYPE_TIP_CARD = 2
        const val ITEM_TYPE_FAVORITE_ITEM = 3
    }

    private val items = ArrayList<FavoriteListItem>()

    override fun updateShelf(forceUpdate: Boolean) {
        val newList = viewModel.currentState().favoriteItems
        if (forceUpdate || newList != items) {
            items.clear()
            items.addAll(newList)
            notifyDataSetChanged()
        }
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ITEM_TYPE_ADD_CARD -> AddFavoriteShelfCardViewHolder(BaseAddCardView(parent.context), listener)
        ITEM_TYPE_TIP_CARD -> TipFavoriteShelfCardViewHolder.using(parent, listener)
        ITEM_TYPE_FAVORITE_ITEM -> FavoriteShelfCardViewHolder(FavoriteShelfCardView(parent.context), listener)
        else -> error("[onCreateViewHolder] unknown viewType: $viewType")
    }

    override fun getItemCount(): Int = when {
        items.isNotEmpty() -> items.size + 1
        isReady() -> 1
        else -> 0
    }

    override fun getItemViewType(position: Int): Int = when {
        items.isEmpty() && viewModel.currentState().shouldDisplayTipItem -> ITEM_TYPE_TIP_CARD
        position >= items.size -> ITEM_TYPE_ADD_CARD
        else -> ITEM_TYPE_FAVORITE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is FavoriteShelfCardViewHolder -> holder.bind(items[position])
            is TipFavoriteShelfCardViewHolder -> holder.bind(viewModel)
            is AddFavoriteShelfCardViewHolder -> holder.bind()
        }
    }

    private class FavoriteShelfCardViewHolder(containerView: FavoriteShelfCardView, listener: ShelfCarouselListener) :
        ShelfCarouselViewHolder(containerView, listener) {

        fun bind(item: FavoriteListItem) = with(itemView as FavoriteShelfCardView) {
            setTitle(item.title)
            setMapAreas(item.mapAreaNames)
            setEstimatedTime(item.estimatedTime)
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
        }
    }

    private class AddFavoriteShelfCardViewHolder(containerView: BaseAddCardView, listener: ShelfCarouselListener) :
        ShelfCarouselViewHolder(containerView, listener) {

        fun bind() = with(itemView as BaseAddCardView) {
            setCardSize(baseCardViewSmallWidth, baseCardViewHeight)
            setBackgroundColor(ContextCompat.getColor(context, R.color.accent_quarternary))
        }
    }
}
