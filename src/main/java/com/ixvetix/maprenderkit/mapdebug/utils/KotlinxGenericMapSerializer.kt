/*
 * Converts between a JSON object and a Map<String, Any?> of plain Kotlin values, and works only
 * with the Json format because the decoder and encoder are cast to their JSON forms. deserialize
 * reads the whole element tree, and plain turns each node into null, a nested Map or List, a
 * String, a Boolean, a Long or a Double; serialize builds the elements back through json.
 */
package com.ixvetix.maprenderkit.mapdebug.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Reads a JSON object as a map of plain values (String, Long, Double, Boolean, null, List, Map)
 * and writes such a map back.
 */
object KotlinxGenericMapSerializer : KSerializer<Map<String, Any?>> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    /**
     * A top-level value that isn't an object throws ClassCastException, and so does a decoder from
     * a non-JSON format.
     */
    override fun deserialize(decoder: Decoder): Map<String, Any?> =
        (decoder as JsonDecoder).decodeJsonElement().let { it as JsonObject }.mapValues { plain(it.value) }

    override fun serialize(encoder: Encoder, value: Map<String, Any?>) {
        (encoder as JsonEncoder).encodeJsonElement(json(value))
    }

    private fun plain(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValues { plain(it.value) }
        is JsonArray -> element.map { plain(it) }
        is JsonPrimitive -> when {
            // Quoted values stay strings even when they look numeric, so "42" stays the String
            // "42".
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            // Whole numbers become Long; 1.5 fails longOrNull and falls through to a Double.
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull
        }
    }

    /**
     * Keys are written with toString, and any value that isn't null, a Map, a List, a Number or a
     * Boolean is written as its toString text.
     */
    private fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
        is List<*> -> JsonArray(value.map { json(it) })
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
