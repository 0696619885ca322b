/*
 * Represents one scene item with ids, a type, a geometry and optional text, icon, text resource id
 * and string properties, plus a Gson adapter for it. Serialization writes the id, umfId, type and
 * geometry fields every time. It leaves out the optional ones when null, and leaves out properties
 * when empty too. Deserialization builds the geometry by passing the Type that typeOfGeometry
 * returns for the geometry object's own type string to the context.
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
import com.ixvetix.maps.util.getAsOptionalString
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type
import java.util.HashMap

data class SceneObject(
    val id: String,
    val umfId: String,
    val type: String,
    val geometry: Geometry,
    val text: String?,
    val icon: String?,
    val textResId: String?,
    val properties: HashMap<String, String>?
) {

    class Parser : JsonSerializer<SceneObject>, JsonDeserializer<SceneObject> {
        override fun serialize(
            src: SceneObject,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement = JsonObject().apply {
            add(Element.ID.jsonKey, JsonPrimitive(src.id))
            add(Element.UMF_ID.jsonKey, JsonPrimitive(src.umfId))
            add(Element.TYPE.jsonKey, JsonPrimitive(src.type))
            add(Element.GEOMETRY.jsonKey, context.serialize(src.geometry))
            // Null optionals are skipped rather than written as JSON null, so these keys appear
            // only when a value exists.
            src.text?.also { add(Element.TEXT.jsonKey, JsonPrimitive(it)) }
            src.icon?.also { add(Element.ICON.jsonKey, JsonPrimitive(it)) }
            src.textResId?.also { add(Element.TEXT_RES_ID.jsonKey, JsonPrimitive(it)) }
            // An empty map is dropped just like null, so both produce output with no properties
            // key.
            if (!src.properties.isNullOrEmpty())
                add(Element.PROPERTIES.jsonKey, context.serialize(src.properties))
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): SceneObject {
            val jsonObject = json.asRequiredJsonObject()
            // The geometry object is fetched twice: once to read its nested "type" string, the
            // same key the outer object uses, and once as the value to deserialize. Properties is
            // read with getAsJsonObject, so an absent key hands null to the context rather than
            // failing.
            return SceneObject(
                id = jsonObject.getAsRequiredString(Element.ID.jsonKey),
                umfId = jsonObject.getAsRequiredString(Element.UMF_ID.jsonKey),
                type = jsonObject.getAsRequiredString(Element.TYPE.jsonKey),
                text = jsonObject.getAsOptionalString(Element.TEXT.jsonKey),
                icon = jsonObject.getAsOptionalString(Element.ICON.jsonKey),
                textResId = jsonObject.getAsOptionalString(Element.TEXT_RES_ID.jsonKey),
                geometry = context.deserialize(
                    jsonObject.getAsJsonObject(Element.GEOMETRY.jsonKey),
                    typeOfGeometry(jsonObject.getAsJsonObject(Element.GEOMETRY.jsonKey).getAsRequiredString(Element.TYPE.jsonKey))
                ),
                properties = context.deserialize(
                    jsonObject.getAsJsonObject(Element.PROPERTIES.jsonKey),
                    object : TypeToken<HashMap<String, String>>() {}.type
                )
            )
        }

        /**
         * TYPE serves both the object's own type and the nested geometry type, so renaming it
         * changes both JSON keys.
         */
        private enum class Element(val jsonKey: String) {
            ID("id"),
            UMF_ID("umfId"),
            TYPE("type"),
            GEOMETRY("geometry"),
            TEXT("text"),
            ICON("icon"),
            TEXT_RES_ID("textResId"),
            PROPERTIES("properties");
        }
    }
}
