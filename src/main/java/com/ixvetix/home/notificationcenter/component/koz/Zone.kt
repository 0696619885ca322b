package com.ixvetix.home.notificationcenter.component.koz

import com.google.gson.annotations.SerializedName
import com.ixvetix.home.component.Geometry

data class Zone(
    @SerializedName("id") val id: String,
    @SerializedName("geometry") val geometry: Geometry,
    @SerializedName("suggestion_id") val suggestionId: String
) {
    /**
     * Required for checking if the zone has been moved or not
     * @param other
     * @return boolean to check if the zone have changed or not
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (other !is Zone) {
            return false
        } else {
            // id is left out, so zones differing only by id are equal. geometry is compared with
            // Geometry's own equals.
            return geometry == other.geometry && suggestionId == other.suggestionId
        }
    }

    override fun hashCode(): Int = 31 * geometry.hashCode() + suggestionId.hashCode()
}
