/*
 * Holds a theme's version, its schemes and its configurations, and looks up configurations,
 * settings and styles by name and type. The nested Parser converts a Theme to and from a JSON
 * object, and the private Element enum supplies the keys. Deserializing needs an object with a
 * version string plus schemes and configurations arrays, or it throws IllegalArgumentException.
 * The list elements are handed to the Gson context.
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

/**
 * The PMaps theme.
 */
data class Theme(val version: String,
                 val schemes: List<Scheme>,
                 val configurations: List<Configuration>) {

    /**
     * Throws NoSuchElementException when no configuration has this name; if names repeat, the
     * earliest in the list wins.
     */
    fun configuration(name: String): Configuration {
        return configurations.first { it.name == name }
    }

    /**
     * An unknown configuration name throws rather than returning null; null comes only from
     * settingsForType.
     */
    fun settings(configurationName: String, type: String): Setting? {
        return configuration(configurationName).settingsForType(type)
    }

    /**
     * Only the first scheme of the given type is searched, so a matching style in a later scheme
     * of that type is never found; returns null when either lookup misses.
     */
    fun style(type: String, name: String): Style? {
        return schemes.firstOrNull { it.type == type }
                ?.styles?.firstOrNull { it.name == name }
    }

    class Parser : JsonSerializer<Theme>, JsonDeserializer<Theme> {

        @Throws(IllegalArgumentException::class)
        override fun serialize(src: Theme, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonObject().apply {
                add(Element.VERSION.jsonKey, JsonPrimitive(src.version))
                add(Element.SCHEMES.jsonKey, context.serialize(src.schemes))
                add(Element.CONFIGURATIONS.jsonKey, context.serialize(src.configurations))
            }
        }

        @Throws(IllegalArgumentException::class)
        override fun deserialize(json: JsonElement,
                                 typeOfT: Type,
                                 context: JsonDeserializationContext): Theme {
            val jsonObject = json.asRequiredJsonObject()

            val version = jsonObject.getAsRequiredString(Element.VERSION.jsonKey)
            // The anonymous TypeToken keeps the Scheme element type, which erasure would otherwise
            // drop, so the context can build Scheme objects.
            val schemes = context.deserialize<List<Scheme>>(
                    jsonObject.getAsJsonArray(Element.SCHEMES.jsonKey)
                            ?: throw IllegalArgumentException("Theme JSON MUST have a Schemes array."),
                    object : TypeToken<List<Scheme>>() {}.type)
            val configurations = context.deserialize<List<Configuration>>(
                    jsonObject.getAsJsonArray(Element.CONFIGURATIONS.jsonKey)
                            ?: throw IllegalArgumentException("Theme JSON MUST have a Configuration array."),
                    object : TypeToken<List<Configuration>>() {}.type)

            return Theme(version, schemes, configurations)
        }

        /**
         * Serialize and deserialize share these keys, so changing one keeps both directions in
         * step.
         */
        private enum class Element(val jsonKey: String) {
            VERSION("version"),
            SCHEMES("schemes"),
            CONFIGURATIONS("configurations")
        }
    }
}
