/*
 * Converts LineString geometries to and from GeoJSON with Gson. serialize writes an object with a
 * fixed type name and coordinates encoded through the context, so Position's own adapter shapes
 * each point. deserialize accepts either such an object or a bare coordinate array.
 */
package com.ixvetix.maprenderkit.geometry

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LineStringAdapter : JsonSerializer<Geometry.LineString>, JsonDeserializer<Geometry.LineString> {

    override fun serialize(src: Geometry.LineString, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("type", "LineString")
        obj.add("coordinates", context.serialize(src.coordinates))
        return obj
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.LineString {
        // TypeToken keeps the generic List<Position> type that erasure would otherwise lose, so
        // each element is decoded as a Position.
        val t = object : TypeToken<List<Position>>() {}.type

        // A bare array is taken as the coordinates themselves, with no type check.
        if (json.isJsonArray) {
            return Geometry.LineString(
                coordinates = context.deserialize<List<Position>>(json.asJsonArray, t)
            )
        }

        val obj = json.asJsonObject
        val type = obj["type"].asString
        // Rejects objects carrying any other type name; a missing type member fails earlier, when
        // asString is called on null.
        if (type != "LineString") {
            throw JsonParseException("Unexpected geometry type: $type")
        }

        return Geometry.LineString(
            coordinates = context.deserialize<List<Position>>(obj["coordinates"], t)
        )
    }
}
