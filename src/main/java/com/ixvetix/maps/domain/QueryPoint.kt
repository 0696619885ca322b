/*
 * Defines an identified 2D point and a Gson adapter for it. The adapter writes an object with an
 * id string and a coordinates array, and reads it back through the util helpers and
 * Position.fromJsonArray.
 */
package com.ixvetix.maps.domain

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredJsonArray
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type

data class QueryPoint(
    val id: String,
    val coordinates: Position
) {
    class Parser : JsonSerializer<QueryPoint>, JsonDeserializer<QueryPoint> {
        override fun serialize(
            src: QueryPoint,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement = JsonObject().apply {
            add(Element.ID.jsonKey, JsonPrimitive(src.id))
            // Coordinates use Position's array form, so they come back through fromJsonArray,
            // which demands exactly two entries.
            add(Element.COORDINATES.jsonKey, src.coordinates.asJsonArray())
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): QueryPoint {
            // Both fields are read through the required-value helpers, so neither goes through a
            // null-tolerant path.
            val jsonObject = json.asRequiredJsonObject()
            return QueryPoint(
                id = jsonObject.getAsRequiredString(Element.ID.jsonKey),
                coordinates = Position.fromJsonArray(jsonObject.getAsRequiredJsonArray(Element.COORDINATES.jsonKey))
            )
        }

        /**
         * One private enum holds the keys for both serialize and deserialize, so renaming a key
         * changes the JSON format in both directions at once.
         */
        private enum class Element(val jsonKey: String) {
            ID("id"),
            COORDINATES("coordinates");
        }
    }
}
