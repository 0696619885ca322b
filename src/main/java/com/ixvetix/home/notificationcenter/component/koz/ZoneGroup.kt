/*
 * Gson mapping of a group that lists its zones as plain strings.
 */
package com.ixvetix.home.notificationcenter.component.koz

import com.google.gson.annotations.SerializedName

data class ZoneGroup(
    @SerializedName("zones") val zones: List<String>,
    @SerializedName("behavior") val behavior: String,
    @SerializedName("type") val type: String
)
