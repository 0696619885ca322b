/*
 * Shows RegionTypeItem values as one-line selectable rows, each with a start image when one is
 * mapped. setRoomTypes diffs the current list against the new one, stores copies of the new items
 * and only then dispatches the updates, because the diff callback reads mValues as the old list.
 * ViewHolder.bind resolves the display text through DynamicResourcesUtils, and a click hands that
 * resolved text and the item to the optional listener.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.filesystem.MapsImageResources
import com.ixvetix.maps.ui.R

class RegionTypeRecyclerViewAdapter(
    private val context: Context,
    private val listener: RegionTypeListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mValues: List<RegionTypeItem> = emptyList()

    /**
     * Identity is type plus displayName, and content is full data-class equality, so two items
     * with the same type and name but a different image count as the same row with changed
     * contents.
     */
    fun setRoomTypes(regions: List<RegionTypeItem>) {
        val diffCallback: DiffUtil.Callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mValues.size
            }

            override fun getNewListSize(): Int {
                return regions.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return mValues[oldItemPosition].type == regions[newItemPosition].type &&
                        mValues[oldItemPosition].displayName == regions[newItemPosition].displayName
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return mValues[oldItemPosition] == regions[newItemPosition]
            }
        }
        // calculateDiff runs synchronously here while mValues still holds the old list; assigning
        // mValues first would make the callback compare the new list with itself.
        val result = DiffUtil.calculateDiff(diffCallback)
        mValues = regions.map { it.copy() }
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemComponent =
            SelectableRowComponent(parent.context, null, R.style.SelectableRowStyle_OneLine_Arrow)
        return ViewHolder(itemComponent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders from onCreateViewHolder reach this method; any other holder type throws.
        if (holder is ViewHolder) {
            holder.bind(mValues[position])
        } else throw IllegalArgumentException()
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    inner class ViewHolder(private val itemViewRowComponent: SelectableRowComponent) :
        RecyclerView.ViewHolder(itemViewRowComponent) {
        fun bind(listItem: RegionTypeItem) {
            // If the lookup returns null, the heading is empty and the listener receives an empty
            // string.
            val string = DynamicResourcesUtils.getString(context, listItem.displayName) ?: ""
            itemViewRowComponent.setOnClickListener { listener?.onRegionTypeSelected(string, listItem) }
            itemViewRowComponent.setHeadingText(string)
            val resId = MapsImageResources.IMAGE_TO_RESOURCE_MAP.get(listItem.image)
            // When the image id has no entry in IMAGE_TO_RESOURCE_MAP, no start image is set for
            // this row.
            if (resId != null) {
                itemViewRowComponent.setStartImage(
                    ContextCompat.getDrawable(
                        itemView.context,
                        resId
                    )
                )
            }
        }
    }

    interface RegionTypeListener {
        fun onRegionTypeSelected(selectedName: String, selectedItem: RegionTypeItem)
    }
}
