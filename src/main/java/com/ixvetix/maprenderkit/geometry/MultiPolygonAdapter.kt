/*
 * Converts MultiPolygon geometries to and from Gson JSON, with coordinates nested three lists
 * deep: polygons, then rings, then positions. Serializing always writes a "type" of MultiPolygon.
 * Deserializing takes either a tagged object or a bare array of that depth and leaves the nested
 * lists to Gson's context.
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

class MultiPolygonAdapter : JsonDeserializer<Geometry.MultiPolygon>, JsonSerializer<Geometry.MultiPolygon> {

    override fun serialize(src: Geometry.MultiPolygon, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", "MultiPolygon")
        jsonObject.add("coordinates", context.serialize(src.coordinates))
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry.MultiPolygon {
        // The TypeToken keeps the three-level generic type at runtime. For example, an array
        // holding one polygon with one ring of four positions yields a list of size 1 whose only
        // ring has four entries.
        val listOfPolygonType    = object : TypeToken< List< List< List<Position> > > >() { }.type

        // A bare array is taken as the coordinates themselves
        if (json.isJsonArray) {
            val coordinates: List< List< List<Position> > > = context.deserialize(json.asJsonArray, listOfPolygonType)
            return Geometry.MultiPolygon(coordinates)
        }
        // Anything that is not an array must be an object, because Gson's asJsonObject throws
        // IllegalStateException for other elements.
        val jsonObject = json.asJsonObject

        val geometryType = jsonObject["type"].asString
        if (geometryType != "MultiPolygon") throw JsonParseException("Unexpected geometry type: $geometryType")

        val coordinates: List< List< List<Position> > > = context.deserialize(jsonObject["coordinates"], listOfPolygonType)
        return Geometry.MultiPolygon(coordinates)
    }
}
