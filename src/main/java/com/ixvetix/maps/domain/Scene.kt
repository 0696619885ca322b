/*
 * Models a versioned scene made of a header and a list of layers, with a Gson adapter for it. The
 * adapter writes the version string itself and hands the header and layers to the surrounding
 * context. Header and Layer JSON therefore depends on whatever adapters or defaults the same Gson
 * instance has registered.
 */
package com.ixvetix.maps.domain

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type

data class Scene(
    val version: String,
    val header: Header,
    val layers: List<Layer>
) {

    class Parser : JsonSerializer<Scene>, JsonDeserializer<Scene> {
        override fun serialize(
            src: Scene,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement = JsonObject().apply {
            add(Element.VERSION.jsonKey, JsonPrimitive(src.version))
            add(Element.HEADER.jsonKey, context.serialize(src.header))
            add(Element.LAYERS.jsonKey, context.serialize(src.layers))
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Scene {
            val jsonObject = json.asRequiredJsonObject()
            // The anonymous TypeToken subclasses keep the generic List<Layer> type at runtime,
            // which erasure would otherwise lose. Unlike version, header and layers are read with
            // plain get and getAsJsonArray, so an absent key hands null to the context instead of
            // going through a required helper.
            return Scene(
                version = jsonObject.getAsRequiredString(Element.VERSION.jsonKey),
                header = context.deserialize(
                    jsonObject.get(Element.HEADER.jsonKey),
                    object : TypeToken<Header>() {}.type
                ),
                layers = context.deserialize(
                    jsonObject.getAsJsonArray(Element.LAYERS.jsonKey),
                    object : TypeToken<List<Layer>>() {}.type
                )
            )
        }

        private enum class Element(val jsonKey: String) {
            VERSION("version"),
            /**
             * The header lives under scene_header rather than header, so this JSON key differs
             * from the property name.
             */
            HEADER("scene_header"),
            LAYERS("layers");
        }
    }
}
