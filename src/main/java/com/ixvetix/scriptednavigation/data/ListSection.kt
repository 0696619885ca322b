/*
 * Section of ListRow items under an optional header, which Gson reads from the header_text key.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class ListSection(
    @SerializedName("header_text")
    val header: String? = null,
    val rows: List<ListRow>? = emptyList(),
)
