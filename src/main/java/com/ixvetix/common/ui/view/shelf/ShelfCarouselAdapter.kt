package com.ixvetix.common.ui.view.shelf

import androidx.recyclerview.widget.RecyclerView

/**
 * The cards of a shelf. A subclass fills them from its view model in [updateShelf]; the shelf is
 * ready (and may show an empty card) once that has run.
 */
abstract class ShelfCarouselAdapter(listener: ShelfCarouselListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var ready = false

    fun isReady(): Boolean = ready

    open fun updateShelf(forceUpdate: Boolean = false) {
        ready = true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
