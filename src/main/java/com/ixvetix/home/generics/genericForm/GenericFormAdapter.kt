/*
 * Turns form sections, or one list of selectable values, into a sectioned RecyclerView where each
 * section shows a header row followed by its entry rows. Each updateAdapter overload clears all
 * sections, rebuilds them through addSection and then calls notifyDataSetChanged.
 * onCreateViewHolder picks one of three holders by view type. Each holder's bind casts the search
 * result's data to the type that was registered with that view type. Row taps are passed to two
 * optional callbacks that the caller sets on the adapter.
 */
package com.ixvetix.home.generics.genericForm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.adapters.SectionEntryInfo
import com.ixvetix.common.ui.view.adapters.SectionLayoutInfo
import com.ixvetix.common.ui.view.adapters.SectionedRecyclerViewAdapter
import com.ixvetix.common.ui.view.adapters.SectionedSearchResult
import com.ixvetix.common.ui.view.adapters.SectionedViewHolder
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.GenericFormSection
import com.ixvetix.core.SingleSelectionValue
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R

class GenericFormAdapter(_context: Context) : SectionedRecyclerViewAdapter(_context) {
    companion object {
        /**
         * These view types link each section's entries to a holder: updateAdapter registers them
         * with addSection, and onCreateViewHolder switches on them.
         */
        const val SECTION_HEADER_VIEW_TYPE = 1
        const val SECTION_ITEM_VIEW_TYPE = 2
        const val SINGLE_SELECT_ITEM_VIEW_TYPE = 3

        private val HEADER_LAYOUT = R.layout.subtitle_list_item
        /**
         * Both item kinds inflate the same row layout, so their holders differ only in how bind
         * fills the row.
         */
        private val SECTION_ITEM_LAYOUT = R.layout.list_item_selectable_row
        private val SINGLE_SELECT_ITEM_LAYOUT = R.layout.list_item_selectable_row
    }

    /**
     * Receives the tapped row, the section index parsed from the section id, and the row's index
     * in its section; each index is -1 when it cannot be read.
     */
    var clickListenerSectionEntry: ((GenericFormRow, Int, Int) -> Unit)? = null
    /**
     * Receives the section and item index stored in the tapped entry, then the entry's own
     * position in the shown section.
     */
    var clickListenerSingleSelectionEntry: ((Int, Int, Int) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        lateinit var sectionViewHolder: SectionedViewHolder
        // Any view type other than the two item types gets a header holder, including
        // SECTION_HEADER_VIEW_TYPE.
        when (viewType) {
            SECTION_ITEM_VIEW_TYPE -> {
                val view = inflater.inflate(SECTION_ITEM_LAYOUT, parent, false)
                sectionViewHolder = SectionItemViewHolder(view)
            }
            SINGLE_SELECT_ITEM_VIEW_TYPE -> {
                val view = inflater.inflate(SINGLE_SELECT_ITEM_LAYOUT, parent, false)
                sectionViewHolder = SingleSelectionItemViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(HEADER_LAYOUT, parent, false)
                sectionViewHolder = SectionHeaderViewHolder(view)
            }
        }
        return sectionViewHolder
    }

    fun updateAdapter(sections: List<GenericFormSection>) {
        this.clearAllSections()
        for ((sectionIndex, section) in sections.withIndex()) {
            // The section id is the section's position as a string, for example "2" for the third
            // section; SectionItemViewHolder parses it back into the index passed to the callback.
            val secInfo = SectionLayoutInfo(
                sectionIndex.toString(),
                headerText = section.title.formatString(context),
                headerViewType = SECTION_HEADER_VIEW_TYPE, footerText = null
            )
            val entries = section.rows.map { row ->
                SectionItemData(row)
            }
            val entriesInfo = SectionEntryInfo(layoutId = SECTION_ITEM_LAYOUT, viewType = SECTION_ITEM_VIEW_TYPE, data = entries)
            addSection(secInfo, entriesInfo)
        }
        notifyDataSetChanged()
    }

    /**
     * Shows one section with id "0" that lists the values. sectionIndex and itemIndex are not
     * positions in this list; they are copied into every entry so the callback can say which form
     * row the choice belongs to. For example, tapping the third value reports (sectionIndex,
     * itemIndex, 2).
     */
    fun updateAdapter(
        sectionIndex: Int,
        itemIndex: Int,
        title: String?,
        values: List<SingleSelectionValue>
    ) {
        this.clearAllSections()
        val singleSelectItemData = values.map {
            SingleSelectionItemData(sectionIndex, itemIndex, it)
        }
        val secInfo = SectionLayoutInfo(
            "0",
            headerText = title,
            headerViewType = SECTION_HEADER_VIEW_TYPE, footerText = null
        )
        val entriesInfo = SectionEntryInfo(layoutId = SINGLE_SELECT_ITEM_LAYOUT, viewType = SINGLE_SELECT_ITEM_VIEW_TYPE, data = singleSelectItemData)
        addSection(secInfo, entriesInfo)
        notifyDataSetChanged()
    }

    /**
     * Only the section at singleSelectionSectionIndex uses single-selection rows; every other
     * section uses normal rows. An index outside the list, such as -1, leaves all sections normal.
     */
    fun updateAdapter(sections: List<GenericFormSection>, singleSelectionSectionIndex: Int) {
        this.clearAllSections()
        for ((sectionIndex, section) in sections.withIndex()) {
            val secInfo = SectionLayoutInfo(
                sectionIndex.toString(),
                headerText = section.title.formatString(context),
                headerViewType = SECTION_HEADER_VIEW_TYPE, footerText = null
            )
            val entriesInfo = if (sectionIndex != singleSelectionSectionIndex) {
                val entries = section.rows.map { row ->
                    SectionItemData(row)
                }
                SectionEntryInfo(layoutId = SECTION_ITEM_LAYOUT, viewType = SECTION_ITEM_VIEW_TYPE, data = entries)
            } else {
                // itemIndex here is the row's own position, so the callback's second and third
                // arguments match for these rows.
                val entries = section.rows.mapIndexed { itemIndex, row ->
                    val value = SingleSelectionValue(row.uid, row.title, row.body, row.selectionState)
                    SingleSelectionItemData(sectionIndex, itemIndex, value)
                }
                SectionEntryInfo(layoutId = SINGLE_SELECT_ITEM_LAYOUT, viewType = SINGLE_SELECT_ITEM_VIEW_TYPE, data = entries)
            }
            addSection(secInfo, entriesInfo)
        }
        notifyDataSetChanged()
    }

    private inner class SectionHeaderViewHolder(
        itemView: View
    ) : SectionedViewHolder(itemView) {
        private val textView: CustomTextView
        init {
            textView = itemView.findViewById(R.id.listItemSubTitle)
        }
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            val layoutInfo = searchResult.data as SectionLayoutInfo
            textView.text = layoutInfo.headerText
            // Clears any click listener so taps on a header do nothing.
            textView.setOnClickListener(null)
        }
    }

    private inner class SectionItemViewHolder(
        itemView: View
    ) : SectionedViewHolder(itemView) {
        private val rowComponent: SelectableRowComponent
        init {
            rowComponent = itemView.findViewById(R.id.listItem)
        }
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            // The id comes from updateAdapter as a number; an id that is not numeric gives -1.
            val secId = searchResult.sectionId.toIntOrNull() ?: -1
            val id = searchResult.indexInSection ?: -1
            val entry = searchResult.data as SectionItemData
            entry.entry.title.formatString(context)
            rowComponent.setHeadingText(entry.entry.title.formatString(context))
            rowComponent.setBodyText(entry.entry.body?.formatString(context) ?: "")
            // Every end item is reset before the flags are applied, because recycled views would
            // otherwise keep an arrow or switch from the row they showed before.
            rowComponent.setEndImage(null)
            rowComponent.setSwitchVisible(false)
            rowComponent.setSwitchEnabled(false)
            rowComponent.setRadioChecked(false)
            rowComponent.setSwitchChecked(false)
            // The flags are checked in the order arrow, toggle, radio. When more than one is set,
            // the last setEndItemStyle call decides the style; for example, showArrow and
            // showToggle together give the switch style.
            if (entry.showArrow) {
                rowComponent.setEndItemStyle(SelectableRowComponent.END_ITEM_IMAGE)
                rowComponent.setEndImageVisibility(View.VISIBLE)
                rowComponent.setEndImage(ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward))
            }
            if (entry.showToggle) {
                rowComponent.setEndItemStyle(SelectableRowComponent.END_ITEM_SWITCH)
                rowComponent.setSwitchVisible(true)
                rowComponent.setSwitchEnabled(true)
                rowComponent.setSwitchChecked(entry.toggleState)
            }
            if (entry.showRadio) {
                rowComponent.setEndItemStyle(SelectableRowComponent.END_ITEM_RADIO)
                rowComponent.setRadioChecked(entry.selectionState)
            }
            // The listener captures secId and id at bind time, and each rebind replaces it.
            rowComponent.setOnClickListener {
                clickListenerSectionEntry?.invoke(entry.entry, secId, id)
            }
        }

    }

    private inner class SingleSelectionItemViewHolder(
        itemView: View
    ) : SectionedViewHolder(itemView) {
        private val rowComponent: SelectableRowComponent
        init {
            rowComponent = itemView.findViewById(R.id.listItem)
        }
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            val id = searchResult.indexInSection ?: -1
            val entry = searchResult.data as SingleSelectionItemData
            entry.titleDesc.formatString(context)
            rowComponent.setHeadingText(entry.titleDesc.formatString(context))
            rowComponent.setBodyText(entry.bodyDesc?.formatString(context) ?: "")
            // Selected values show a checkmark end image; for unselected ones, only the end image
            // is set to null.
            if (entry.selected) {
                rowComponent.setEndItemStyle(SelectableRowComponent.END_ITEM_IMAGE)
                rowComponent.setEndImageVisibility(View.VISIBLE)
                rowComponent.setEndImage(ContextCompat.getDrawable(context, R.drawable.ic_checkmark))
            } else {
                rowComponent.setEndImage(null)
            }
            rowComponent.setOnClickListener {
                // Reports the indexes stored in the entry plus the entry's position in its
                // section, or -1 if that position is missing.
                clickListenerSingleSelectionEntry?.invoke(entry.sectionIndex, entry.itemIndex, id)
            }
        }
    }
}
