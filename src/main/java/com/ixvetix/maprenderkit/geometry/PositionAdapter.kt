/*
 * A Gson serializer and deserializer pair: it writes a Position as the two-element JSON array [x,
 * y] and reads one back from the first two elements of an array.
 */
package com.ixvetix.maprenderkit.geometry

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A position is a [x, y] array; further entries such as altitude are ignored.
 */
class PositionAdapter : JsonSerializer<Position>, JsonDeserializer<Position> {

    override fun serialize(src: Position, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonArray().apply {
            add(src.x)
            add(src.y)
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Position {
        val array = json.asJsonArray
        // An array with fewer than two entries is rejected with JsonParseException; asJsonArray
        // itself throws if the element is not an array.
        if (array.size() < 2) throw JsonParseException("A position needs two coordinates: $json")
        return Position(array[0].asDouble, array[1].asDouble)
    }
}
