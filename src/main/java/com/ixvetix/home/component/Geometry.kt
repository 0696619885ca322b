/*
 * Holds a shape parsed from JSON by Gson, with coordinate lists, optional triangle indices and a
 * type.
 */
package com.ixvetix.home.component

import com.google.gson.annotations.SerializedName

data class Geometry (
        @SerializedName("coordinates") val coordinates: List<List<Any>>,
        @SerializedName("tri_indices") val triIndices: List<Int>?,
        val type: String
) {
    // Only the coordinates take part in equality.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Geometry) return false
        return coordinates == other.coordinates
    }

    /**
     * Hashes the same field that equals compares, so equal geometries hash alike.
     */
    override fun hashCode(): Int = coordinates.hashCode()
}
