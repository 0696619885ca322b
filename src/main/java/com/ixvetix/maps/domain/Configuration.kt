/*
 * Holds a named list of settings and converts it to and from JSON with Gson. Serialize writes the
 * name as a string and hands the list to the Gson context, and deserialize reads the same two keys
 * back.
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

data class Configuration(
    val name: String,
    val settings: List<Setting>
) {
  /**
   * Returns the first setting whose schemeType equals type, or null if none match; later
   * duplicates are never reached.
   */
  fun settingsForType(type: String): Setting? =
      settings.find { it.schemeType == type }

  class Parser : JsonSerializer<Configuration>, JsonDeserializer<Configuration> {
    override fun serialize(
        src: Configuration,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
      val json = JsonObject()

      json.add(Element.NAME.jsonKey, JsonPrimitive(src.name))
      json.add(Element.SETTINGS.jsonKey, context.serialize(src.settings))

      return json
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Configuration {
      val jsonObject = json.asRequiredJsonObject()

      val name = jsonObject.getAsRequiredString(Element.NAME.jsonKey)

      // The anonymous TypeToken keeps the generic List<Setting> type, which erasure would drop, so
      // the context knows the element type.
      val settings = context.deserialize<List<Setting>>(
          jsonObject.get(Element.SETTINGS.jsonKey),
          object : TypeToken<List<Setting>>() {}.type
      )

      return Configuration(name, settings)
    }

    /**
     * Shared key names keep serialize and deserialize in step.
     */
    private enum class Element(val jsonKey: String) {
      NAME("name"),
      SETTINGS("settings")
    }
  }
}
