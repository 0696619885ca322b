package com.ixvetix.scriptednavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.scriptednavigation.data.ListRow
import com.ixvetix.scriptednavigation.data.ListSection

/**
 * Populates a RecyclerView with header rows and cells
 * Handles laying out header rows and cells
 * Details of views and rows are handled in the respective classes:
 *      Header: ScriptedListSectionHeader
 *      Row: ScriptedListEntry
 */
internal class ScriptedRecyclerViewAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Positions in flatList that hold section headers
    val sectionHeaderIndices: ArrayList<Int> = ArrayList()
    // This list is the entire recyclerview, headers and rows
    val flatList: ArrayList<Any> = ArrayList()

    /**
     * This must be called after initialization to load up the rows in the recyclerview.
     * @param data the sections to display
     */
    fun populate(data: List<ListSection>) {
        // Appends to the current contents and clears neither list, so each call adds items on top
        // of earlier ones.
        for (section in data) {
            // A section with a null header adds no header item; its rows follow the previous
            // section directly. E.g. A(header, 2 rows), B(no header, 1 row) gives flatList [A, r1,
            // r2, r3] and sectionHeaderIndices [0].
            if (section.header != null) {
                // If a section header exists: record the current list-size (which is also the upcoming index)
                sectionHeaderIndices.add(flatList.size)
                // Add the section itself so its header can be bound later
                flatList.add(section)
            }
            section.rows?.let {
                for (row in it) {
                    flatList.add(row)
                }
            }
        }
        // Rebinds the whole list, since the number and position of inserted items is not tracked.
        notifyDataSetChanged()
    }

    /**
     * This function is not called manually as it is part of the RecyclerView.Adapter loop.
     * If it's a row in the recyclerview then create a ScriptedListEntry view holder
     * If a header in the recyclerview then inflate the header layout and create a ScriptedListSectionHeader view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val holder: RecyclerView.ViewHolder
        // Any viewType other than ITEM_TYPE_ROW gets a header holder.
        if (viewType == ITEM_TYPE_ROW) {
            // Row views are built in code with the one-line style rather than inflated from a
            // layout.
            val itemView = SelectableRowComponent(context, null, R.style.SelectableRowStyle_OneLine)
            holder = ScriptedListEntry(itemView)
        } else { // is a header
            val itemView = inflater.inflate(R.layout.list_item_centered_section_header, parent, false)
            holder = ScriptedListSectionHeader(itemView)
        }

        return holder
    }

    /**
     * Gets the size of the flatList
     * @return the number of items in the recyclerview including headers and rows
     */
    override fun getItemCount(): Int = flatList.size

    /**
     * Check whether the item is a header or a row
     * @return ITEM_TYPE_HEADER or ITEM_TYPE_ROW
     */
    override fun getItemViewType(position: Int): Int {
        // Linear scan of sectionHeaderIndices on every call. The view type comes only from
        // position, not from the item's class.
        return if (sectionHeaderIndices.contains(position)) ITEM_TYPE_HEADER else ITEM_TYPE_ROW
    }

    /**
     * Attach header and cell data to respective views.
     * To be used in conjunction with onCreateViewHolder
     * For more details see both:
     *      For headers: ScriptedListSectionHeader
     *      For rows: ScriptedListEntry
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = flatList[position]
        // A holder or item of the wrong type becomes null instead of throwing. A null row then
        // binds with hidden images and heading.
        if (getItemViewType(position) == ITEM_TYPE_ROW) {
            (holder as? ScriptedListEntry)?.configureItem(context, item as? ListRow)
        } else { // is header
            (holder as? ScriptedListSectionHeader)?.configureItem(context, item as? ListSection)
        }
    }

    companion object {
        /**
         * The two types must stay distinct, because getItemViewType compares against them.
         */
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_ROW = 1
    }
}
