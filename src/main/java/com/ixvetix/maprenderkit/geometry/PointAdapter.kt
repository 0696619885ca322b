/*
 * Converts a single Point to and from Gson JSON as an object tagged "Point" with its one Position
 * under "coordinates". A bare array is also accepted when reading. No TypeToken is needed here,
 * since Position's class literal carries no generic parameters.
 */
package com.ixvetix.maprenderkit.geometry

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PointAdapter : JsonSerializer<Geometry.Point>, JsonDeserializer<Geometry.Point> {

    override fun serialize(src: Geometry.Point, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()

        jsonObject.addProperty("type", "Point")
        jsonObject.add("coordinates", context.serialize(src.coordinates))
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.Point {
        // A bare array is taken as the coordinates themselves
        if (json.isJsonArray) {
            // Here a bare array is the one position itself, not a list of positions, so it goes
            // straight to Gson's handling of Position.
            val coordinates: Position = context.deserialize(json.asJsonArray, Position::class.java)
            return Geometry.Point(coordinates)
        }

        val jsonObject = json.asJsonObject

        val geometryType = jsonObject["type"].asString
        // A tagged object whose type is, for example, Polygon fails here instead of being read as
        // a point.
        if (geometryType != "Point") throw JsonParseException("Unexpected geometry type: $geometryType")

        val coordinates: Position = context.deserialize(jsonObject["coordinates"], Position::class.java)
        return Geometry.Point(coordinates)
    }
}
