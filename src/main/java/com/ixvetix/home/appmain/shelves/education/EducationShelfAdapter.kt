/*
 * Feeds the education shelf carousel from EducationShelfViewModel: updateShelf copies the view
 * model's current educationItems into a local list, the item count comes from that copy, and each
 * card is bound from the view model by position. Every item uses one view type and the same card
 * view holder.
 */
package com.ixvetix.home.appmain.shelves.education

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.core.EducationItem
import com.ixvetix.core.EducationShelfViewModel

/**
 * EducationShelfAdapter defines a collection of EducationShelfCardView.
 */
internal class EducationShelfAdapter(private var viewModel: EducationShelfViewModel, private var listener: ShelfCarouselListener):
        ShelfCarouselAdapter(listener)
{
    private val items:ArrayList<EducationItem> = arrayListOf()

    override fun updateShelf(forceUpdate: Boolean) {
        val updatedItems = viewModel.currentState().educationItems

        // The copy is replaced and the whole list redrawn only when forced or when the new items
        // differ by equals; the base updateShelf runs in either case.
        if (forceUpdate || updatedItems != items) {
            items.clear()
            items.addAll(updatedItems)
            notifyDataSetChanged()
        }
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EducationShelfCardViewHolder.using(parent, listener)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Other holder types get only the base class binding.
        if(holder is EducationShelfCardViewHolder)
            holder.bind(viewModel, position)
    }
}
