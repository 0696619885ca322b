/*
 * Builds a sectioned RecyclerView list from four kinds of rows: section headings, selectable list
 * rows, full-width buttons and plain body text. Callers fill the list through addSection,
 * addButton and addText, and each call registers a SectionLayoutInfo plus a SectionEntryInfo with
 * the base adapter. The view type stored with each entry decides which holder onCreateViewHolder
 * builds and which data class that holder's bind casts to. After the base class binds a row,
 * onBindViewHolder attaches a click handler that looks up the row's section and reports it to the
 * listener.
 */
package com.ixvetix.home.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.adapters.SectionEntryInfo
import com.ixvetix.common.ui.view.adapters.SectionLayoutInfo
import com.ixvetix.common.ui.view.adapters.SectionedListData
import com.ixvetix.common.ui.view.adapters.SectionedRecyclerViewAdapter
import com.ixvetix.common.ui.view.adapters.SectionedSearchResult
import com.ixvetix.common.ui.view.adapters.SectionedViewHolder
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * listItemStyle is fixed for the adapter's lifetime and decides both the row style and which body
 * field receives the body text.
 */
class GenericSectionedAdapter(context: Context, val listener: OnClickListener, val listItemStyle: ListItemStyle = ListItemStyle.HIGHLIGHT_HEADING) : SectionedRecyclerViewAdapter(context) {

    interface OnClickListener {
        fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int)
        /**
         * The default does nothing, so implementers only have to handle list item clicks; the id
         * received is the button's own text, because addButton uses that text as the section id.
         */
        fun onButtonClick(id: String) {}
    }

    /**
     * HIGHLIGHT_HEADING and LONG_BODY create rows with the same style, and differ only in bind,
     * where LONG_BODY routes the body to the long-body field.
     */
    enum class ListItemStyle {
        HIGHLIGHT_HEADING,
        HIGHLIGHT_BODY,
        LONG_BODY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {

            SECTION_HEADER_VIEW_TYPE -> {
                val headerView = inflater.inflate(R.layout.subtitle_list_item, parent, false)
                SubtitleViewHolder(headerView)
            }
            BUTTON_VIEW_TYPE -> {
                val buttonView = inflater.inflate(R.layout.single_textonly_button_view, parent, false)
                ButtonViewHolder(buttonView)
            }
            TEXT_VIEW_TYPE -> {
                val itemView = inflater.inflate(R.layout.list_item_body_text, parent, false)
                TextViewHolder(itemView)
            }
            else -> {
                // Reached for SECTION_LIST_ITEM_VIEW_TYPE and also for any view type not matched
                // above, so an unknown type still gets a selectable row.
                val styleId = when (listItemStyle) {
                    ListItemStyle.HIGHLIGHT_HEADING -> R.style.SelectableRowStyle_WithParagraph
                    ListItemStyle.HIGHLIGHT_BODY -> R.style.SelectableRowStyle_TwoLine
                    ListItemStyle.LONG_BODY -> R.style.SelectableRowStyle_WithParagraph
                }

                // The row is built in code rather than inflated, with no attribute set and the
                // chosen style id as its third constructor argument.
                val listItemRow = SelectableRowComponent(context, null, styleId)
                ListItemViewHolder(listItemRow)
            }
        }
    }

    /**
     * Each bind replaces the holder's click listener, and the listener uses the position captured
     * at bind time to look up its entry.
     */
    override fun onBindViewHolder(holder: SectionedViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is ListItemViewHolder) {
            (holder.itemView as SelectableRowComponent).setOnClickListener { view ->
                val sectionInfo = getItemAndViewTypeAtIndex(position)
                // addSection stores the section id as sectionIndex.toString(), so this parses it
                // back; section 3 is stored as "3" and reported as 3.
                val sectionIndex = sectionInfo.sectionId.toInt()
                // When the entry has no index within its section, no click is reported.
                sectionInfo.indexInSection?.let { listener.onListItemClick(view, sectionIndex, it) }
            }
        } else if (holder is ButtonViewHolder) {
            (holder.itemView as ButtonComponent).setOnClickListener {
                val sectionInfo = getItemAndViewTypeAtIndex(position)
                // For buttons the section id is the text passed to addButton.
                listener.onButtonClick(sectionInfo.sectionId)
            }
        }
    }

    private data class ButtonListData(val text: String) : SectionedListData
    private inner class ButtonViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(context: Context, searchResult: SectionedSearchResult) {

            // The cast holds because only addButton creates entries with BUTTON_VIEW_TYPE, and
            // each of those carries a ButtonListData.
            val itemData = searchResult.data as ButtonListData
            itemView.findViewById<ButtonComponent>(R.id.solidButton).apply {
                text = itemData.text

                // The xnormal_margin dimension is applied to all four sides on every bind, and
                // setLayoutParams is called so that the new margins take effect.
                val layoutParams = (getLayoutParams() as ViewGroup.MarginLayoutParams)
                val margin = context.resources.getDimension(R.dimen.xnormal_margin).toInt()
                layoutParams.setMargins(margin, margin, margin, margin)
                setLayoutParams(layoutParams);

            }
        }
    }

    private data class TextListData(val text: String) : SectionedListData
    private inner class TextViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(context: Context, searchResult: SectionedSearchResult) {

            // The cast holds because only addText creates entries with TEXT_VIEW_TYPE, and each of
            // those carries a TextListData.
            val itemData = searchResult.data as TextListData
            itemView.findViewById<TextView>(R.id.listItemText).apply {
                text = itemData.text
            }
        }
    }

    private inner class ListItemViewHolder(itemView: SelectableRowComponent) : SectionedViewHolder(itemView) {
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            val itemData = searchResult.data as SectionedListItemData
            (itemView as SelectableRowComponent).apply {
                // The row's tag carries the section index, so the view itself identifies its
                // section.
                tag = itemData.sectionIndex
                setHeadingText(itemData.title, itemData.titleContentDescription)
                // Holders are recycled, so both body fields are hidden before new data is applied;
                // otherwise text from a previously bound item could stay visible.
                setBodyVisibility(View.GONE)
                setLongBodyVisibility(View.GONE)
                // The images are cleared first for the same reason.
                setStartImage(null)
                setEndImage(null)

                // With a null body neither setter runs, and both body fields stay hidden.
                itemData.body?.let {
                    when (listItemStyle) {
                        ListItemStyle.LONG_BODY -> setLongBodyText(it)
                        ListItemStyle.HIGHLIGHT_BODY -> setBodyText(it)
                        ListItemStyle.HIGHLIGHT_HEADING -> setBodyText(it)
                    }
                }

                itemData.icon?.let {
                    setStartImage(it)
                    // The size is used for both width and height, and only when an icon is
                    // present.
                    itemData.iconSize?.let { size -> setStartImageSize(size, size) }
                }

                itemData.accessoryImage?.let { setEndImage(it) }
            }
        }
    }

    private inner class SubtitleViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        override fun bind(context: Context, searchResult: SectionedSearchResult) {
            val sectionInfo = searchResult.data as SectionLayoutInfo
            itemView.findViewById<CustomTextView>(R.id.listItemSubTitle).apply {
                text = DynamicResourcesUtils.getString(context, sectionInfo.headerText)
                // The content description repeats the resolved text, and the view is marked as an
                // accessibility heading.
                contentDescription = text
                setAccessibilityHeading(true)
            }
        }
    }

    /**
     * Section ids are built from sectionIndex, so each call should use a distinct index.
     */
    fun addSection(sectionIndex: Int, titleId: String?, sectionedListData: ArrayList<SectionedListItemData>) {

        //Asked to add an empty section. This is a no-op
        if (sectionedListData.isEmpty()) {
            // An empty list adds nothing at all, not even a heading.
            return
        }

        val sectionInfo = SectionLayoutInfo(sectionIndex.toString(), titleId, SECTION_HEADER_VIEW_TYPE, null)
        val entryInfo = SectionEntryInfo(R.layout.list_item_selectable_row, SECTION_LIST_ITEM_VIEW_TYPE, sectionedListData)

        addSection(sectionInfo, entryInfo)
    }

    fun addButton(text: String) {
        // Header text and header view type are null here, and the button text doubles as the
        // section id.
        val sectionInfo = SectionLayoutInfo(text, null, null, null, null)
        val entryInfo = SectionEntryInfo(R.layout.single_textonly_button_view, BUTTON_VIEW_TYPE, arrayListOf(ButtonListData(text)))
        addSection(sectionInfo, entryInfo)
    }

    fun addText(text: String) {
        val sectionInfo = SectionLayoutInfo(text, null, null, null, null)
        val entryInfo = SectionEntryInfo(R.layout.list_item_body_text, TEXT_VIEW_TYPE, arrayListOf(TextListData(text)))
        addSection(sectionInfo, entryInfo)
    }

    companion object {
        /**
         * The four view types must stay distinct; onCreateViewHolder treats 2 and any value not
         * listed as a selectable row.
         */
        private const val SECTION_HEADER_VIEW_TYPE = 1
        private const val SECTION_LIST_ITEM_VIEW_TYPE = 2
        private const val BUTTON_VIEW_TYPE = 3
        private const val TEXT_VIEW_TYPE = 4
    }
}
