/*
 * Builds a Feature model from a parsed kotlinx JsonObject, checking each GeoJSON member in turn
 * and throwing IllegalArgumentException when a required one is missing or malformed. The secondary
 * constructor calls the companion helpers in the order type, id, geometry, properties, so the
 * first failing check decides the message. Geometry is passed from kotlinx to Gson as text and
 * decoded through GeometryAdapter.
 */
package com.ixvetix.maprenderkit.mapdebug.models

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.GeometryAdapter
import com.ixvetix.maprenderkit.mapdebug.interfaces.Identifiable
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class Feature(
    override val identifier: UUID = UUID.randomUUID(),
    val type: String,
    val id: String?,
    val geometry: Geometry,
    val properties: Map<String, JsonElement>?
) : GeoJSONDocument(), Identifiable<UUID> {

    /**
     * Passes no identifier, so each parse gets a fresh random UUID, and two Features parsed from
     * the same JSON are not equal.
     */
    constructor(jsonObject: JsonObject) : this(
        type = typeOf(jsonObject),
        id = idOf(jsonObject),
        geometry = geometryOf(jsonObject),
        properties = propertiesOf(jsonObject)
    )

    companion object {
        private fun typeOf(jsonObject: JsonObject): String {
            if (!jsonObject.containsKey("type")) {
                throw IllegalArgumentException("JSON Object's `type` is not present")
            }
            // A JSON null type is a primitive that is not a string, so it fails here.
            jsonObject["type"]?.jsonPrimitive?.let { jsonType ->
                if (!jsonType.isString) {
                    throw IllegalArgumentException("JSON Object's `type` is not string")
                }
            }
            return jsonObject["type"]?.jsonPrimitive?.contentOrNull
                ?: throw IllegalArgumentException("JSON Object's `type` is null")
        }

        private fun idOf(jsonObject: JsonObject): String? {
            // A missing or null id gives null, and a numeric id comes back as its text: for
            // example, 7 becomes "7".
            return jsonObject["id"]?.jsonPrimitive?.contentOrNull
        }

        private fun geometryOf(jsonObject: JsonObject): Geometry {
            if (!jsonObject.containsKey("geometry")) {
                throw IllegalArgumentException("JSON Object's `geometry` is not present")
            }
            jsonObject["geometry"]?.jsonObject?.let { typeGeometry ->
                if (typeGeometry.isEmpty()) {
                    throw IllegalArgumentException("JSON Object's `geometry` is empty")
                }
                // A new Gson is built on each call, and its JsonParseException is rethrown as
                // IllegalArgumentException, the same exception type as the checks above.
                try {
                    return GeometryAdapter
                        .registerGsonAdapters(GsonBuilder())
                        .create()
                        .fromJson<Geometry>(
                            typeGeometry.toString(),
                            Geometry::class.java
                        )
                } catch (e: JsonParseException) {
                    throw IllegalArgumentException(e.localizedMessage)
                }
            }
            throw IllegalArgumentException("JSON Object's `geometry` is not JsonObject")
        }

        private fun propertiesOf(jsonObject: JsonObject): Map<String, JsonElement>? {
            if (!jsonObject.containsKey("properties")) {
                throw IllegalArgumentException("JSON Object's `properties` is not present")
            }
            // The key must exist, but a null or non-object value yields null properties rather
            // than an error.
            return (jsonObject["properties"] as? JsonObject)?.toMap()
        }
    }
}
