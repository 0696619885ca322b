/*
 * Pagination settings read by Gson: title, screen number, page-control flag, style, and back and
 * next actions.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class PaginationData(
    val title: String?,

    @field:SerializedName("screen_number")
    val screenNumber: Int?,

    @field:SerializedName("page_control")
    var isPageControl: Boolean = false,
    @field:SerializedName("pagination_style")
    val paginationStyle: String?,
    val back: NavigationAction?,
    val next: NavigationAction?,
)
