/*
 * Builds the rows of a sectioned map list. Header rows show a translated subtitle, and item rows
 * show a MapListCardView with a name, a badge, details and click handlers. onCreateViewHolder
 * chooses the view from the view type. A single holder class then routes bind by the search
 * result's view type and casts the payload to SectionLayoutInfo or MapListItemData; a payload of
 * any other type leaves the row unbound. Taps go to the constructor's OnClickListener with the
 * section id parsed as an Int and the row's index within its section.
 */
package com.ixvetix.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.adapters.SectionLayoutInfo
import com.ixvetix.common.ui.view.adapters.SectionedRecyclerViewAdapter
import com.ixvetix.common.ui.view.adapters.SectionedSearchResult
import com.ixvetix.common.ui.view.adapters.SectionedViewHolder
import com.ixvetix.core.FloorPlanItem
import com.ixvetix.core.FloorPlanItemType
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.home.MapListCardView
import com.ixvetix.home.R
import java.util.Date

class MapsListSectionedAdapter(
    context: Context,
    private val onClickListener: OnClickListener
) : SectionedRecyclerViewAdapter(context) {

    /**
     * View type ids carried by each SectionedSearchResult. onCreateViewHolder checks only for 0,
     * so every other value gets a card view.
     */
    companion object {
        const val SECTION_HEADER_VIEW_TYPE = 0
        const val SECTION_LIST_ITEM_VIEW_TYPE = 1
    }

    /**
     * Both callbacks receive the tapped card, the numeric section id and the position inside that
     * section. They are called only when both numbers are known.
     */
    interface OnClickListener {
        fun onListItemClick(view: View, listSection: Int, sectionIndex: Int)
        fun onListMenuClick(view: View, listSection: Int, sectionIndex: Int)
    }

    /**
     * Any viewType other than SECTION_HEADER_VIEW_TYPE produces a MapListCardView, so an
     * unexpected type shows an empty card rather than failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        return if (viewType == SECTION_HEADER_VIEW_TYPE) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.subtitle_list_item,
                parent,
                false
            )
            MapListItemViewHolder(view)

        } else {
            val cardView = MapListCardView(context)
            MapListItemViewHolder(cardView)
        }
    }

    /**
     * Both row kinds share this holder. bind decides what to draw from searchResult.viewType, not
     * from the view the holder was created with; if the item branch receives a view that is not a
     * MapListCardView, it does nothing.
     */
    private inner class MapListItemViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            when (searchResult.viewType) {
                SECTION_HEADER_VIEW_TYPE -> {
                    (searchResult.data as? SectionLayoutInfo)?.let { layoutInfo ->
                        bindHeader(layoutInfo, itemView)
                    }
                }
                SECTION_LIST_ITEM_VIEW_TYPE -> {
                    (itemView as? MapListCardView)?.let { mapListCardView ->
                        (searchResult.data as? MapListItemData)?.let {
                            bindListItem(searchResult, it.floorPlanItem, mapListCardView)
                        }
                    }
                }
            }
        }

        /**
         * The header text is looked up through DynamicResourcesUtils. If the subtitle view is not
         * found, the row is left as it was.
         */
        private fun bindHeader(layoutInfo: SectionLayoutInfo, itemView: View) {
            itemView.findViewById<CustomTextView>(R.id.listItemSubTitle)?.let { textView ->
                textView.text = DynamicResourcesUtils.getString(
                    textView.context, layoutInfo.headerText)
            }
        }

        private fun bindListItem(
            searchResult: SectionedSearchResult,
            floorPlanItem: FloorPlanItem,
            mapListCardView: MapListCardView
        ) {
            // sectionId is a String. A non-numeric id gives null here, which turns off both click
            // callbacks below while the card still renders.
            val sectionIndex = searchResult.sectionId.toIntOrNull()
            val indexInSection = searchResult.indexInSection

            // A translated name falls back to the raw mapName when the lookup returns null, so a
            // key with no matching resource is shown as the key itself.
            val itemDisplayName = if (floorPlanItem.shouldTranslateName) {
                DynamicResourcesUtils.getString(context, floorPlanItem.mapName)
                    ?: floorPlanItem.mapName
            } else {
                floorPlanItem.mapName
            }

            mapListCardView.setMapName(itemDisplayName)
            mapListCardView.showBadgedIcon(floorPlanItem.showNewOptionsBadge)
            // Screen readers announce the same name that is shown on the card.
            mapListCardView.setAccessibilityText(itemDisplayName)

            // Only Complete items show a last-updated date. Every other type shows the text of its
            // statusResId, or an empty string if that lookup returns null.
            when (floorPlanItem.itemType) {
                FloorPlanItemType.Complete -> {
                    // Timestamp is in seconds
                    val date = Date(floorPlanItem.currentVersionTimestamp * 1000L)
                    mapListCardView.setMapDetails(
                        context.getString(
                            R.string.floor_list_item_last_updated,
                            DateTimeUtils.convertDateToDayOrDateFormat(context, date)
                        )
                    )
                }
                else -> {
                    val text = DynamicResourcesUtils.getString(context, floorPlanItem.statusResId)
                    // An empty string replaces a null lookup, so the details line is always given
                    // a value.
                    mapListCardView.setMapDetails(text ?: "")
                }
            }

            // The listener is set again on every bind, so a recycled card reports the ids of the
            // row it now shows. toInt() cannot throw here, because the guard confirms that
            // toIntOrNull already parsed the same string.
            mapListCardView.setOnClickListener {
                if (sectionIndex != null && indexInSection != null) {
                    this@MapsListSectionedAdapter.onClickListener.onListItemClick(
                        mapListCardView,
                        searchResult.sectionId.toInt(),
                        indexInSection
                    )
                }
            }

            // The menu button uses the same guard and the same ids as the card click above.
            mapListCardView.setMenuClickListener {
                if (sectionIndex != null && indexInSection != null) {
                    this@MapsListSectionedAdapter.onClickListener.onListMenuClick(
                        mapListCardView,
                        searchResult.sectionId.toInt(),
                        indexInSection
                    )
                }
            }
        }
    }
}
