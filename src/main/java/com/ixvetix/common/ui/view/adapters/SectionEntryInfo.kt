/*
 * Groups a layout resource and a view type with a list of sectioned-list entries, which is empty
 * by default.
 */
package com.ixvetix.common.ui.view.adapters

import androidx.annotation.LayoutRes

data class SectionEntryInfo(@LayoutRes val layoutId: Int, val viewType: Int, val data: List<SectionedListData> = listOf())
