package com.ixvetix.common.ui.view.adapters

/**
 *  Marker for entries of a sectioned list.
 */
interface SectionedListData
