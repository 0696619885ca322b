/*
 * Holds the text, start image, state flags and click callback for one list row; only title and
 * onClick lack defaults.
 */
package com.ixvetix.common.ui.v2.components.listItem

import com.ixvetix.common.ui.v2.components.media.ImageData

data class ListItemData(
    val title: String,
    val onClick: (isChecked: Boolean) -> Unit,
    val body: String? = null,
    val isBodyMaxWidth: Boolean = false,
    val startImage: ImageData? = null,
    val isEnabled: Boolean = true,
    val isChecked: Boolean = false,
)
