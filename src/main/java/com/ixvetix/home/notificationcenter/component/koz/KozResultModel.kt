/*
 * The user's answer: zones accepted unchanged, rejected or changed, plus a failed flag that error
 * events set.
 */
package com.ixvetix.home.notificationcenter.component.koz

import com.google.gson.annotations.SerializedName

data class KozResultModel(
    @SerializedName("accepted_zones") var acceptedZones: List<Zone> = ArrayList(),
    @SerializedName("rejected_zones") var rejectedZones: List<Zone> = ArrayList(),
    @SerializedName("changed_zones") var changedZones: List<Zone> = ArrayList(),
    @SerializedName("failed") var hasMapError: Boolean = false
)
