/*
 * Holds Gson-mapped animation settings: a name, an optional background color and whether playback
 * loops, all defaulted.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class AnimationData(

    val name: String = "",

    @SerializedName("background_color")
    val backgroundColor: ColorData? = null,

    @SerializedName("loop_playback")
    val loop: Boolean = false
)
