/*
 * Holds one row's display data for a sectioned list together with its section index; every field
 * except sectionIndex and title defaults to null.
 */
package com.ixvetix.home.adapters

import android.graphics.drawable.Drawable
import com.ixvetix.common.ui.view.adapters.SectionedListData

data class SectionedListItemData(
    val sectionIndex: Int,
    val title: String,
    val body: String? = null,
    val icon: Drawable? = null,
    val iconSize: Int? = null,
    val accessoryImage: Drawable? = null,
    val titleContentDescription: String? = null
) : SectionedListData
