/*
 * Feeds the favorite RecyclerView from the view model. updateList copies favoriteItems into a
 * local snapshot and redraws every row. Row count and view type come from that snapshot together
 * with the live shouldDisplayTipItem flag. An empty snapshot with the flag set gives one tip row,
 * and otherwise there is one normal card per item. New favorites appear only after updateList is
 * called.
 */
package com.ixvetix.home.favorite.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.core.FavoriteListItem
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.home.favorite.card.FavoriteListCardViewHolder
import com.ixvetix.home.favorite.card.FavoriteListCardViewListener
import com.ixvetix.home.favorite.card.TipFavoriteListCardViewHolder

import java.util.ArrayList

/**
 * A favorite list adapter class.
 */
class FavoriteListAdapter(
    private val viewModel: FavoriteListViewModel,
    private val listener: FavoriteListCardViewListener,
    private val trailingButtonClickListener: FavoriteListCardViewHolder.OnTrailingButtonClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Local snapshot that the rows are drawn from; it changes only inside updateList.
     */
    private val items = ArrayList<FavoriteListItem>()
    /**
     * A single Expansion instance is shared by every normal card holder this adapter creates.
     */
    private val expansion = FavoriteListCardViewHolder.Expansion()

    /**
     * Update list while [forceUpdate] is true or
     * ViewModel favoriteItems is changed.
     */
    fun updateList(forceUpdate: Boolean = true) {
        viewModel.currentState().favoriteItems.also {
            // When forceUpdate is false, the list is replaced only if the new items are not equal
            // to the snapshot.
            if (forceUpdate || it != items) {
                items.clear()
                items.addAll(it)
                // Rebinds every visible row with no item animations.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val ITEM_TYPE_TIP = 2
        private const val ITEM_TYPE_NORMAL = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_TIP -> {
                TipFavoriteListCardViewHolder.using(parent, listener)
            }
            ITEM_TYPE_NORMAL -> {
                FavoriteListCardViewHolder.using(parent, trailingButtonClickListener, expansion)
            }
            else -> {
                // getItemViewType returns only the two types handled above.
                throw IllegalStateException("[onCreateViewHolder] unknown viewType: $viewType")
            }
        }
    }

    /**
     * For example, an empty snapshot with the flag true gives 1 row, an empty snapshot with the
     * flag false gives 0 rows, and 5 items give 5 rows whatever the flag is.
     */
    override fun getItemCount(): Int = if (items.size == 0) {
        if (isShouldShowTip()) 1 else 0
    } else {
        items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.size == 0 && isShouldShowTip()) {
            ITEM_TYPE_TIP
        } else {
            ITEM_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, because this when has no else branch.
        when (holder) {
            is FavoriteListCardViewHolder -> holder.bind(
                items[position], viewModel, position
            )
            is TipFavoriteListCardViewHolder -> holder.bind(viewModel)
        }
    }

    private fun isShouldShowTip() = viewModel.currentState().shouldDisplayTipItem
}
