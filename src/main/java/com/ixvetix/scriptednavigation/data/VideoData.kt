/*
 * Describes a video by name, type, optional bundle and loop flag, read from "loop_playback";
 * fullVideoName joins name and type with a dot.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class VideoData(
    val name : String = "",
    val type: String = "",
    val bundle: String? = null,
    @SerializedName("loop_playback") val loop: Boolean = false
) {
    val fullVideoName
        get() = "$name.$type"
}
