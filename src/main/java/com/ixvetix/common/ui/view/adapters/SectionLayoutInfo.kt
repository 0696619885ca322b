package com.ixvetix.common.ui.view.adapters

import androidx.annotation.LayoutRes

/**
 *  Section layout information
 *  - Provides a section identifier
 *  - Provides header and footer text
 *  - Optionally provides a view type for the header and/or footer
 *  - Optionally contains section entries
 */
data class SectionLayoutInfo(@get:JvmName("getSectionId") val sectionId: String,
                             val headerText: String?,
                             @LayoutRes val headerViewType: Int? = null,
                             var footerText: String?,
                             @LayoutRes val footerViewType: Int? = null) : SectionedListData {
    /**
     * This and the properties below sit outside the constructor, so equals, hashCode, copy and
     * toString ignore them; two sections with the same id and texts compare equal whatever entries
     * they hold.
     */
    var sectionEntry: SectionEntryInfo? = null

    // Internal use only
    // If true, add associated header to the section
    internal var showIfPossible: Boolean = true

    /**
     * Internal use only
     * Contains the cumulative number of items in all sections prior to this section
     */
    internal var sectionStartIndex: Int = -1

    /**
     * Returns true if the section can show its header
     */
    fun canShowHeader() = !(!showIfPossible || headerText.isNullOrBlank() || headerViewType == null)

    /**
     * Returns true if the section can show its footer
     */
    fun canShowFooter() = !(footerText == null || footerText!!.isBlank() || footerViewType == null)
}
