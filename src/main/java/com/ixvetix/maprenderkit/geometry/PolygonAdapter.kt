/*
 * Converts Polygon geometries to and from Gson JSON, where the coordinates are a list of linear
 * rings and each ring is a list of positions. Output is always an object tagged "Polygon". Input
 * may be that object or a bare ring array, and the nested lists are built through Gson's context.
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

class PolygonAdapter : JsonDeserializer<Geometry.Polygon>, JsonSerializer<Geometry.Polygon> {

    override fun serialize(src: Geometry.Polygon, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", "Polygon")
        jsonObject.add("coordinates", context.serialize(src.coordinates))
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.Polygon {
        // The TypeToken keeps List<List<Position>> at runtime, whereas a class literal alone would
        // lose the element types to erasure.
        val listOfLinearRingType = object : TypeToken< List< List<Position> > >() { }.type

        // A bare array is taken as the coordinates themselves
        if (json.isJsonArray) {
            val coordinates: List< List<Position> > = context.deserialize(json.asJsonArray, listOfLinearRingType)
            return Geometry.Polygon(coordinates)
        }
        val jsonObject = json.asJsonObject

        // The type tag is checked before the coordinates are read, so a mismatched geometry fails
        // early with JsonParseException.
        val geometryType = jsonObject["type"].asString
        if (geometryType != "Polygon") throw JsonParseException("Unexpected geometry type: $geometryType")

        val coordinates: List< List<Position> > = context.deserialize(jsonObject["coordinates"], listOfLinearRingType)
        return Geometry.Polygon(coordinates)
    }
}
