/*
 * Base holder for sectioned rows; subclasses draw each row from the context and the adapter's
 * lookup result.
 */
package com.ixvetix.common.ui.view.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SectionedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(context: Context, searchResult: SectionedSearchResult)
}
