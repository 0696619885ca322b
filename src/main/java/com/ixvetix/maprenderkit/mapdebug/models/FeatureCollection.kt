/*
 * Builds a FeatureCollection from a JsonObject by reading its type and parsing each element of
 * features into a Feature. An empty object is rejected first, because requireNotEmpty wraps the
 * argument of typeOf, which runs before featuresOf.
 */
package com.ixvetix.maprenderkit.mapdebug.models

import com.ixvetix.maprenderkit.mapdebug.interfaces.Identifiable
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class FeatureCollection(
    override val identifier: UUID = UUID.randomUUID(),
    val type: String,
    val features: List<Feature>
) : GeoJSONDocument(), Identifiable<UUID> {

    constructor(jsonObject: JsonObject) : this(type = typeOf(requireNotEmpty(jsonObject)),
        features = featuresOf(jsonObject))

    companion object {
        private fun requireNotEmpty(jsonObject: JsonObject): JsonObject {
            if (jsonObject.isEmpty()) {
                throw IllegalArgumentException("Empty Json")
            }
            return jsonObject
        }

        private fun typeOf(jsonObject: JsonObject): String {
            if (!jsonObject.containsKey("type")) {
                throw IllegalArgumentException("JSON Object's `type` is not present")
            }
            // Unlike in Feature, no string check is made here, so a numeric type is kept as its
            // text.
            return jsonObject["type"]?.jsonPrimitive?.contentOrNull
                ?: throw IllegalArgumentException("JSON Object's `type` is not String")
        }

        private fun featuresOf(jsonObject: JsonObject): List<Feature> {
            if (!jsonObject.containsKey("features")) {
                throw IllegalArgumentException("JSON Object's `features` is not present")
            }
            // Each element must be an object, and any Feature that fails to parse aborts the whole
            // collection.
            jsonObject["features"]?.jsonArray?.let { features ->
                return features.map { json -> Feature(json.jsonObject) }
            }
            throw  IllegalArgumentException("JSON Object's `features` is not JsonArray")
        }
    }
}
