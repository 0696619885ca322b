/*
 * Converts MultiPoint geometries to and from Gson JSON objects that carry a "type" tag beside the
 * coordinates. When reading, it accepts either such an object or a bare coordinate array. Each
 * Position is handled by whatever Gson uses for that type.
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

class MultiPointAdapter : JsonDeserializer<Geometry.MultiPoint>, JsonSerializer<Geometry.MultiPoint> {

    override fun serialize(src: Geometry.MultiPoint, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", "MultiPoint")
        jsonObject.add("coordinates", context.serialize(src.coordinates))
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.MultiPoint {
        // The anonymous TypeToken subclass keeps the full List<Position> type at runtime, which a
        // class literal loses to erasure, so Gson builds Position elements.
        val listOfPositionsType = object : TypeToken< List<Position> >() { }.type

        // A bare array is taken as the coordinates themselves
        if (json.isJsonArray) {
            val coordinates: List<Position> = context.deserialize(json.asJsonArray, listOfPositionsType)
            return Geometry.MultiPoint(coordinates)
        }
        val jsonObject = json.asJsonObject

        // A tagged object must have a string "type"; any value other than MultiPoint is rejected
        // with JsonParseException before the coordinates are read.
        val geometryType = jsonObject["type"].asString
        if (geometryType != "MultiPoint") throw JsonParseException("Unexpected geometry type: $geometryType")

        val coordinates: List<Position> = context.deserialize(jsonObject["coordinates"], listOfPositionsType)
        return Geometry.MultiPoint(coordinates)
    }
}
