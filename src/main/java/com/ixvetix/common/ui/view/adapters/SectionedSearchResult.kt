/*
 * Result of a row lookup: payload, section id, view type, and item index, which headers and
 * footers leave null.
 */
package com.ixvetix.common.ui.view.adapters

data class SectionedSearchResult(val data: SectionedListData, val sectionId: String, val viewType: Int, val indexInSection: Int? = null)
