/*
 * Accessory for a ListRow, carrying only an optional image, null by default.
 */
package com.ixvetix.scriptednavigation.data

data class ListRowAccessory(
    val image: ImageData? = null,
)
