/*
 * Holds a 2D point as two doubles and converts it to and from a two-number Gson JSON array and a
 * Sceneform Vector3, dropping z on the way in and supplying it on the way out.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.math.Vector3
import com.google.gson.JsonArray
import com.ixvetix.maps.util.asRequiredNumber

data class Position(val x: Double, val y: Double) {
    companion object {
        fun fromJsonArray(jsonArray: JsonArray): Position {
            // An array with any length other than two fails with IllegalArgumentException before
            // any element is read.
            require(jsonArray.size() == 2)
            return Position(
                x = jsonArray[0].asRequiredNumber().toDouble(),
                y = jsonArray[1].asRequiredNumber().toDouble()
            )
        }
    }

    constructor(coordinates: Vector3) : this(coordinates.x.toDouble(), coordinates.y.toDouble())

    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    fun asJsonArray(): JsonArray {
        val jsonArray = JsonArray()
        jsonArray.add(x)
        jsonArray.add(y)
        return jsonArray
    }

    fun asVector3(z: Float = 0F) = Vector3(x.toFloat(), y.toFloat(), z)
}
