/*
 * Reads and writes MultiLineString geometries as GeoJSON through Gson, mirroring the LineString
 * adapter one nesting level deeper. Output is an object with a fixed type name and coordinates
 * encoded by the context. Input may be that object or just the array of lines, each line an array
 * of positions.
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

class MultiLineStringAdapter : JsonSerializer<Geometry.MultiLineString>, JsonDeserializer<Geometry.MultiLineString> {

    override fun serialize(src: Geometry.MultiLineString, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("type", "MultiLineString")
        obj.add("coordinates", context.serialize(src.coordinates))
        return obj
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.MultiLineString {
        // The full nested type is captured so Gson decodes the inner elements as Position instead
        // of generic maps.
        val t = object : TypeToken<List<List<Position>>>() {}.type

        // A bare array skips the type check entirely, so any array of position arrays is accepted.
        if (json.isJsonArray) {
            return Geometry.MultiLineString(
                coordinates = context.deserialize<List<List<Position>>>(json.asJsonArray, t)
            )
        }

        val obj = json.asJsonObject
        // obj["type"] is null when the member is absent, and reading asString from it throws
        // before the name is ever compared.
        val type = obj["type"].asString
        if (type != "MultiLineString") {
            throw JsonParseException("Unexpected geometry type: $type")
        }

        return Geometry.MultiLineString(
            coordinates = context.deserialize<List<List<Position>>>(obj["coordinates"], t)
        )
    }
}
