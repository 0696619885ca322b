/*
 * Shows up to three environmental air list items from the view model's current state in a shelf
 * carousel, or a single empty-state card when there are no items and the base adapter reports
 * ready. updateShelf is the refresh entry point: it copies the trimmed state into the cached items
 * list and notifies before handing off to the base class. Item count and view type are then
 * derived only from that cached list. Binding passes each holder the whole view model rather than
 * the item at its position.
 */
package com.ixvetix.home.environment.shelf

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.core.EnvironmentalAirListItem
import com.ixvetix.core.EnvironmentalAirListViewModel

class AirPurifierEnvironmentalShelfAdapter(
    private var viewModel: EnvironmentalAirListViewModel,
    private var listener: ShelfCarouselListener
): ShelfCarouselAdapter(listener) {

    private val items: ArrayList<EnvironmentalAirListItem> = ArrayList()

    override fun updateShelf(forceUpdate: Boolean) {
        val newItems: List<EnvironmentalAirListItem> =
            viewModel.currentState().listItems
                .take(3)

        // List equality compares elements in order, so if the state holds five items and the cache
        // already has the same first three, nothing is notified unless forceUpdate is set.
        val overrideUpdate = forceUpdate || newItems != items

        if (overrideUpdate) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        // The base class is called whether or not the cache changed, and only after the new items
        // are in place.
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 3 means populated cards and type 0 the empty card; any other value throws
            // IllegalStateException through error.
            3 -> APEnvironmentalShelfCardViewHolder.using(parent, listener)
            0 -> APEmptyEnvironmentalShelfCardViewHolder.using(parent, listener)
            else -> error("[onCreateViewHolder] unknown viewType: $viewType")
        }
    }

    /**
     * For example, no items and ready gives 1 (the empty card), no items and not ready gives 0,
     * and two items gives 2.
     */
    override fun getItemCount(): Int = when(items.size) {
        0 -> when(isReady()) {
            true -> 1
            false -> 0
        }
        else -> items.size
    }

    /**
     * The type depends only on whether the cache is empty, never on position, so all cards in one
     * pass share a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items.size) {
            0 -> 0
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when(holder) {
            is APEnvironmentalShelfCardViewHolder -> holder.bind(viewModel)
            is APEmptyEnvironmentalShelfCardViewHolder -> holder.bind(viewModel)
        }
    }
}
