/*
 * One list row: optional image, text, alpha and accessory, each defaulting to null.
 */
package com.ixvetix.scriptednavigation.data

data class ListRow(
    val image: ImageData? = null,
    val text: TextData? = null,
    val alpha: Float? = null,
    val accessory: ListRowAccessory? = null,
)
