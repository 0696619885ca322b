/*
 * Holds a screen key read from JSON "screen_key", which defaults to empty.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class SimpleNavigationData(
    @SerializedName("screen_key")
    val screenKey: String = "",
)
