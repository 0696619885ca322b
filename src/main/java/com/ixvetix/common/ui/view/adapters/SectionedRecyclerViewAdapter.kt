/*
 * Flattens an ordered list of sections into one RecyclerView position range, where each section
 * has an optional header, a copied list of data items and an optional footer. addSection appends a
 * section at the current row count. The update methods change one section's rows and shift every
 * later section's start index by the same difference, so start indexes stay ascending. Lookups
 * first pass the position through toInternalPosition, which skips hidden header-only rows, then
 * scan sections from last to first to find the row's owner. addSection does not notify the
 * adapter, but clearAllSections and the update methods do after a change.
 */
package com.ixvetix.common.ui.view.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class SectionedRecyclerViewAdapter(protected val context: Context): RecyclerView.Adapter<SectionedViewHolder>() {

    /**
     * Read on every getItemCount and position lookup. When false, sections that would show only a
     * header, with no data and no footer, are hidden. The setter only stores the value.
     */
    var showHeadersWithoutData = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Internal row total, counting every header, data item and footer that can show, including
     * hidden header-only rows; getItemCount subtracts those.
     */
    private var visibleItemsCount = 0

    /**
     * Kept in insertion order; each sectionStartIndex is the internal index of that section's
     * first row.
     */
    protected val sectionList: ArrayList<SectionLayoutInfo> = ArrayList()

    // Finds the item and view type shown at the given adapter position
    protected fun getItemAndViewTypeAtIndex(position: Int): SectionedSearchResult {
        // Stays invalid, with InvalidViewType, if no section starts at or before the index.
        var result = SectionedSearchResult(InvalidSectionInfo,"",InvalidViewType)
        val index = toInternalPosition(position)

        // Scanning from the last section, the first one starting at or before the index owns the
        // row. For example, a section starting at 5 with a header and 3 items maps 5 to the
        // header, 6 to item 0, 8 to item 2, and 9 to the footer if one shows.
        for (sectionEntry in sectionList.asReversed()) {
            if (sectionEntry.sectionStartIndex == index) {
                val listData = sectionEntry.sectionEntry
                // A header wins only when it can show and has a view type; otherwise the start row
                // falls to the first item, then to the footer.
                if (sectionEntry.canShowHeader() && sectionEntry.headerViewType != null)
                    result = SectionedSearchResult(sectionEntry,sectionEntry.sectionId,sectionEntry.headerViewType!!)
                else {
                    if (listData != null && listData.data.isNotEmpty())
                        result = SectionedSearchResult(listData.data[0],sectionEntry.sectionId,listData.viewType,0)
                    else {
                        if (sectionEntry.canShowFooter() && sectionEntry.footerViewType != null)
                            result = SectionedSearchResult(sectionEntry,sectionEntry.sectionId,sectionEntry.footerViewType!!)
                    }
                }
                return result
            } else {
                if (sectionEntry.sectionStartIndex < index) {
                    // Offset into the data, one less when the header takes the start row.
                    val idx = index - sectionEntry.sectionStartIndex - if (sectionEntry.canShowHeader()) 1 else 0
                    val listData = sectionEntry.sectionEntry
                    // Rows past the data go to the footer; a section with no footer leaves the
                    // result invalid.
                    if (listData != null && idx < listData.data.size) {
                        result = SectionedSearchResult(listData.data[idx],sectionEntry.sectionId,listData.viewType,idx)
                    } else if (sectionEntry.canShowFooter() && sectionEntry.footerViewType != null) {
                        result = SectionedSearchResult(sectionEntry,sectionEntry.sectionId,sectionEntry.footerViewType!!)
                    }
                    return result
                }
            }
        }
        return result
    }

    // Maps a shown position to the internal index, skipping header rows that getItemCount hides
    private fun toInternalPosition(position: Int): Int {
        if (showHeadersWithoutData) return position
        var internal = position
        for (section in sectionList) {
            // Sections are ascending, so later ones cannot move the running index.
            if (section.sectionStartIndex > internal) break
            // Each hidden header-only section at or before the index pushes it one row on. For
            // example, with section A at 0 holding only a header and section B at 1 with a header
            // and items, position 0 becomes 1, which is B's header.
            if (section.canShowHeader() && section.sectionEntry?.data.isNullOrEmpty() && !section.canShowFooter())
                internal++
        }
        return internal
    }


    // UI
    // ----------------------

    override fun getItemCount(): Int {
        // Subtracts the same header-only rows that toInternalPosition skips, so the count and the
        // mapping agree.
        return if (showHeadersWithoutData) visibleItemsCount else (visibleItemsCount - sectionList.filter { it.canShowHeader() && it.sectionEntry?.data.isNullOrEmpty() && !it.canShowFooter() }.size)
    }

    override fun getItemViewType(position: Int): Int {
        val (_, _, viewType, _) = getItemAndViewTypeAtIndex(position)
        return viewType
    }

    override fun onBindViewHolder(holder: SectionedViewHolder, position: Int) {
        val searchResult = getItemAndViewTypeAtIndex(position)

        // Positions that no section covers are left unbound.
        if (searchResult.data is InvalidSectionInfo) return

        holder.bind(context, searchResult)
    }

    // DATA
    // ---------------------------------

    open fun clearAllSections() {
        sectionList.clear()
        visibleItemsCount = 0
        notifyDataSetChanged()
    }

    fun addSection(sectionLayoutData: SectionLayoutInfo, listEntry: SectionEntryInfo? = null) {
        // Rebuilds the section from its id, texts and view types only; no other field of the
        // passed object is carried over.
        val section = SectionLayoutInfo(sectionLayoutData.sectionId,sectionLayoutData.headerText, sectionLayoutData.headerViewType,sectionLayoutData.footerText, sectionLayoutData.footerViewType)
        sectionList.add(section)

        // ADD INTERNAL SECTION
        // --------------------------
        section.sectionStartIndex = visibleItemsCount

        // ADD HEADER COUNT
        // --------------------------
        if (section.canShowHeader())
            visibleItemsCount++

        // ADD LIST COUNT
        // --------------------------
        if (listEntry !=null) {
            // Copies the list so later changes to the caller's list cannot alter this section's
            // item count.
            val entryCopy = SectionEntryInfo(
                listEntry.layoutId,
                listEntry.viewType,
                listEntry.data.toList()
            )
            section.sectionEntry = entryCopy
            visibleItemsCount += entryCopy.data.size
        }

        // ADD FOOTER COUNT
        // --------------------------
        if (section.canShowFooter())
            visibleItemsCount++
    }

    fun updateSectionHeader(sectionId: String, showHeader: Boolean) {
        var diff = 0

        for (section in sectionList) {
            if (section.sectionId == sectionId) {
                // ADD HEADER COUNT
                // --------------------------
                val hadHeader = section.canShowHeader()
                // diff records the header row gained or lost, so later sections shift by it.
                section.showIfPossible = showHeader
                if (section.canShowHeader() && !hadHeader)
                    diff = 1
                else if (!section.canShowHeader() && hadHeader)
                    diff = -1
            } else {
                // Only sections after the match are shifted; earlier ones keep their start.
                if (diff != 0) section.sectionStartIndex += diff
            }
        }
        if (diff != 0) {
            visibleItemsCount += diff
            notifyDataSetChanged()
        }
    }

    open fun updateSectionData(sectionId: String?, incomingEntry: SectionEntryInfo) {
        // Null or blank ids are ignored.
        if (sectionId.isNullOrBlank()) return

        val entryCopy = SectionEntryInfo(
            incomingEntry.layoutId,
            incomingEntry.viewType,
            incomingEntry.data.toList()
        )

        var diff = 0
        var onMultiple = false
        for (section in sectionList) {
            if (section.sectionId == sectionId) {
                val hasHeader = section.canShowHeader()

                // For example, replacing 2 items with 5 gives a diff of 3, so every later section
                // starts 3 rows later. If the header's visibility changes with the new data, one
                // more row is added or removed.
                diff = entryCopy.data.size - (section.sectionEntry?.data?.size ?: 0)
                section.sectionEntry = entryCopy
                if (section.canShowHeader() && !hasHeader)
                    diff++
                else if (!section.canShowHeader() && hasHeader)
                    --diff
                onMultiple = true
            } else {
                if (diff !=0)
                    section.sectionStartIndex += diff
            }
        }

        // Notifies on any match, even when diff is 0, since item contents may differ.
        if (onMultiple) {
            visibleItemsCount += diff
            notifyDataSetChanged()
        }
    }

    fun updateSectionFooter(sectionId: String, footerString: String?) {
        var diff = 0

        for (section in sectionList) {
            if (section.sectionId == sectionId) {
                // ADD FOOTER COUNT
                // --------------------------
                val hadFooter = section.canShowFooter()
                // The footer may appear or vanish with the new text; diff records that one-row
                // change.
                section.footerText = footerString
                if (section.canShowFooter() && !hadFooter)
                    diff = 1
                else if (!section.canShowFooter() && hadFooter)
                    diff = -1
            } else {
                if (diff != 0) section.sectionStartIndex += diff
            }
        }
        if (diff != 0) {
            visibleItemsCount += diff
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * View type returned for positions that no section covers.
         */
        const val InvalidViewType = -1
    }
}
