package com.ixvetix.maps.domain

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type

/**
 * Utility and feature settings for how [Style] are applied.
 *
 * @param [schemeType] The scheme type for the indicated settings to be applied.
 * @param [style] The name of the style for which to adjust the settings.
 * @param [visible] Indicates whether or not objects referencing the style should appear on a map.
 */
data class Setting(
  val schemeType: String,
  val style: String,
  val visible: Boolean,
) {
  /**
   * A `GSonAdapter` responsible for parsing [Setting].
   */
  class Parser : JsonSerializer<Setting>, JsonDeserializer<Setting> {

    /**
     * A setting has the following JSON schema:
     * ```json
     * {
     *   "type": String,
     *   "style": String,
     *   "visible": Boolean
     * }
     * ```
     * @see [com.google.gson]
     */
    override fun serialize(
      src: Setting,
      typeOfSrc: Type,
      context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
      // schemeType is stored under the "type" key, and deserialize reads that same key back.
      add(Element.TYPE.jsonKey, JsonPrimitive(src.schemeType))
      add(Element.STYLE.jsonKey, JsonPrimitive(src.style))
      add(Element.VISIBLE.jsonKey, JsonPrimitive(src.visible))
    }

    /**
     * @see [com.google.gson]
     * @see [Setting.Parser.serialize]
     */
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext
    ): Setting {

      val jsonObject = json.asRequiredJsonObject()
      val schemeType = jsonObject.getAsRequiredString(Element.TYPE.jsonKey)
      val style = jsonObject.getAsRequiredString(Element.STYLE.jsonKey)
      // Unlike type and style, this key has no required check. If it is missing, get returns null
      // and this line throws a NullPointerException. A string value goes through
      // Boolean.parseBoolean, so only "true", in any case, yields true.
      val visible = jsonObject.get(Element.VISIBLE.jsonKey).asBoolean

      return Setting(schemeType, style, visible)
    }

    /**
     * Shared by serialize and deserialize, so renaming a key here changes both sides.
     */
    private enum class Element(val jsonKey: String) {
      /**
       * The name of the scheme type
       * for which the settings will be applied.
       */
      TYPE("type"),
      /**
       * The name of the corresponding [Style]
       * on which settings will be applied.
       */
      STYLE("style"),
      /**
       * Indicates whether or not objects referencing the [Setting.style] for the [Setting.schemeType]
       * should appear on a map.
       */
      VISIBLE("visible")
    }
  }
}
