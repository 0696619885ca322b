/*
 * Gson-mapped checkbox with a title and an optional target string, both defaulted.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class Checkbox(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("target")
    val target: String? = null
)
