/*
 * Shows region-name entries grouped into sections as one flat RecyclerView list. updateAdapter is
 * the only method that changes the sections and their flattened entries, and it keeps the two
 * lists in step. Each bound row finds its own section and index by walking the sections up to its
 * flat position. From that it decides whether to show the section title or a divider, and it
 * reports taps as a section and entry pair. calculateIndexForPosition turns such a pair back into
 * a flat position.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.LabelingListItem
import com.ixvetix.core.RegionNamesListSection
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

class AdapterRegionNames :
    RecyclerView.Adapter<AdapterRegionNames.RegionNameViewHolder>() {

    /**
     * Entries of all sections in section order; adapter position i shows items[i].
     */
    private val items = arrayListOf<LabelingListItem>()
    /**
     * Kept so that flat positions can be mapped back to their sections.
     */
    private val sections = arrayListOf<RegionNamesListSection>()
    private var showSuggestionsDivider = false
    /**
     * Gets the section and entry indexes; both are -1 if the row's position matched no entry.
     */
    var clickListenerSectionEntry: ((sectionPosition: Int, entryPosition: Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RegionNameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_region_name, parent, false)
        return RegionNameViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RegionNameViewHolder,
        position: Int
    ) {
        // Guards against positions beyond the current items.
        if (position < items.size) {
            holder.bind(items[position], position)
        }
    }

    /**
     * The old contents are cleared before the new ones are added, so repeated calls do not
     * accumulate. Every row is rebound, because a row's title and separator depend on where its
     * section starts.
     */
    fun updateAdapter(sections: List<RegionNamesListSection>, showSuggestionsDivider: Boolean) {
        this.sections.clear()
        this.sections.addAll(sections)
        items.clear()
        items.addAll(sections.flatMap { it.entries })
        this.showSuggestionsDivider = showSuggestionsDivider
        notifyDataSetChanged()
    }

    /**
     * Example: section sizes [3,2,4], selectedSection 2, selectedIndexInSection 1 gives 3+2+1 = 6.
     * A negative index returns 0, and sections past sections.size add nothing.
     */
    fun calculateIndexForPosition(selectedSection: Int, selectedIndexInSection: Int): Int {
        var newSelectedIndex = 0
        if (selectedIndexInSection >= 0) {
            var itemCount = 0
            // The upper bound is excluded, so only sections before the selected one are counted.
            for (i in 0..< selectedSection) {
                if (i < sections.size) {
                    itemCount = itemCount + sections[i].entries.size
                }
            }
            newSelectedIndex = selectedIndexInSection + itemCount
        }
        return newSelectedIndex
    }

    inner class RegionNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are nullable; any view missing from the layout is skipped through the safe
         * calls below.
         */
        private val textSectionTitle: TextView? =
            itemView.findViewById(R.id.text_item_region_name_section_title)
        private val regionNameRowComponent: SelectableRowComponent? =
            itemView.findViewById(R.id.row_component_item_region_name)
        private val viewSeparator: View? =
            itemView.findViewById(R.id.view_item_region_name_separator)

        fun bind(item: LabelingListItem, position: Int) {
            // Find the section holding the entry at this flat adapter position
            var entryCount = 0
            // Example: section sizes [2,3] and position 3. The counter passes 0 and 1 in the first
            // section, then matches at 3, which is index 1 of the second section. Every entry is
            // visited on each bind.
            val listOfIndexes = sections.flatMap { section ->
                section.entries.mapIndexedNotNull { index, _ ->
                    if (position == entryCount++) section to index else null
                }
            }.firstOrNull()

            val section = listOfIndexes?.first
            // Looked up by equality, so this is the index of the first section equal to the
            // matched one.
            val sectionPos: Int = sections.indexOfFirst { it == section }
            // The index within the section comes from the position, so equal entries stay distinct.
            val entryPos: Int = listOfIndexes?.second ?: -1

            val showSectionTitle = section?.showTitle == true && entryPos == 0
            // Example: with the divider enabled, the first entry of the second section (sectionPos
            // 1, entryPos 0) shows the separator, but no row of the first section does.
            val showSeparator = showSuggestionsDivider && sectionPos > 0 && entryPos == 0

            val title =
                if (item.translateTitle) {
                    DynamicResourcesUtils.getString(itemView.context, item.title) ?: item.title
                } else {
                    item.title
                }

            val subtitle =
                if (item.translateSubtitle) {
                    DynamicResourcesUtils.getString(itemView.context, item.subTitle)
                        ?: item.subTitle
                } else {
                    item.subTitle
                }

            val startImage =
                if (item.startImage.isNullOrBlank()) {
                    null
                } else {
                    BitmapDrawable(
                        itemView.resources,
                        DynamicResourcesUtils.getImage(itemView.context, item.startImage)
                    )
                }

            val endImage =
                if (item.isSelected) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_check)
                } else if (item.showArrow) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.right_arrow)
                } else {
                    null
                }

            textSectionTitle?.visibleOrGone(showSectionTitle)
            if (showSectionTitle) {
                // Uses the translated title, then the raw key, then an empty string.
                val sectionTitle =
                    DynamicResourcesUtils.getString(itemView.context, section?.titleId)
                        ?: section?.titleId
                textSectionTitle?.text = sectionTitle ?: ""
            }

            viewSeparator?.visibleOrGone(showSeparator)

            regionNameRowComponent?.apply {
                setHeadingText(title)
                setHeadingVisibility(
                        if (title.isNullOrBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                )

                setBodyText(subtitle)
                setBodyVisibility(
                        if (subtitle.isNullOrBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                )

                setStartImage(startImage)
                setStartImageVisibility(
                        if (startImage == null) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                )

                setEndImage(endImage)
                setEndImageVisibility(
                        if (endImage == null) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                )

                // Disabled rows are only dimmed, and the click listener below is still attached.
                alpha = if (item.isEnabled) 1f else 0.5f

                // The listener is read at click time, so one assigned after binding still receives
                // taps.
                setOnClickListener { clickListenerSectionEntry?.invoke(sectionPos, entryPos) }
            }
        }
    }
}
