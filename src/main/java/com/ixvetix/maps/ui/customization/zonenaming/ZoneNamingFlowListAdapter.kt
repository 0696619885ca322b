/*
 * Shows LabelingListItem values as two-line selectable rows, and reports the position of a tapped
 * row through NamingFlowItemSelectedCallback. clearAndDisplay replaces the whole list and rebinds
 * every row. Each bind may translate the title and subtitle and turns clicks on only for enabled
 * items. It then picks the end image: the check mark, the arrow or none. The two end drawables are
 * decoded once when the adapter is built, and every view holder shares them.
 */
package com.ixvetix.maps.ui.customization.zonenaming

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.LabelingListItem
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

class ZoneNamingFlowListAdapter(
    val context: Context,
    val listener: NamingFlowItemSelectedCallback?
): RecyclerView.Adapter<ZoneNamingFlowListAdapter.NamingFlowListViewHolder>() {

    private var displayData: List<LabelingListItem> = emptyList()
    /**
     * Built once per adapter, and the same instance is passed to every view holder from
     * onCreateViewHolder.
     */
    private var arrowDrawable: BitmapDrawable = BitmapDrawable(context.resources,
        DynamicResourcesUtils.getImage(context, "ic_arrow_forward"))
    private var selectedDrawable: BitmapDrawable = BitmapDrawable(context.resources,
        DynamicResourcesUtils.getImage(context, "pmap_icon_check"))

    inner class NamingFlowListViewHolder(itemView: SelectableRowComponent,
                                         private val expand: Drawable,
                                         private val selected: Drawable) : RecyclerView.ViewHolder(itemView) {
        private val selectableRowComponent: SelectableRowComponent = itemView

        fun bindViewToData(data: LabelingListItem) {
            val title = if(data.translateTitle) {
                DynamicResourcesUtils.getString(context, data.title)
            } else {
                data.title
            }
            val subTitle = if(data.translateSubtitle) {
                DynamicResourcesUtils.getString(context, data.subTitle)
            } else {
                data.subTitle
            }

            // The subtitle goes in the heading slot and the title in the body, so a null or blank
            // subtitle hides the heading line.
            selectableRowComponent.setHeadingVisibility(if(subTitle.isNullOrBlank()) View.GONE else View.VISIBLE)
            selectableRowComponent.setBodyText(title)
            selectableRowComponent.setHeadingText(subTitle)

            if(data.isEnabled) {
                selectableRowComponent.setBodyTextColor(R.color.text_dark)
                // adapterPosition is read when the row is tapped, not when it is bound, so the
                // index matches the row's current place in the list. It is
                // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                selectableRowComponent.setOnClickListener {
                    listener?.onItemSelected(adapterPosition)
                }
            } else {
                // The listener is cleared here so that a recycled holder bound earlier to an
                // enabled item no longer reports clicks.
                selectableRowComponent.setOnClickListener(null)
            }
            selectableRowComponent.isEnabled = data.isEnabled
            selectableRowComponent.isClickable = data.isEnabled

            // A selected item shows the check mark even when showArrow is also true; the arrow
            // appears only for unselected items with showArrow set.
            if(data.isSelected) {
                selectableRowComponent.setEndImageVisibility(View.VISIBLE)
                selectableRowComponent.setEndImage(selected)
            } else if(data.showArrow) {
                selectableRowComponent.setEndImageVisibility(View.VISIBLE)
                selectableRowComponent.setEndImage(expand)
            } else {
                selectableRowComponent.setEndImageVisibility(View.GONE)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NamingFlowListViewHolder {
        val itemComponent = SelectableRowComponent(context, null, R.style.SelectableRowStyle_TwoLine)
        return NamingFlowListViewHolder(itemComponent, arrowDrawable, selectedDrawable)
    }

    override fun getItemCount(): Int {
        return displayData.size
    }

    override fun onBindViewHolder(holder: NamingFlowListViewHolder, position: Int) {
        holder.bindViewToData(displayData[position])
    }

    fun clearAndDisplay(data: List<LabelingListItem>) {
        // The list is copied, so a later change to the caller's list does not show until the next
        // call. notifyDataSetChanged rebinds all rows without item animations.
        displayData = data.toMutableList()
        notifyDataSetChanged()
    }

    interface NamingFlowItemSelectedCallback {
        fun onItemSelected(index: Int)
    }
}
