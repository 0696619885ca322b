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
 * Indicates the default [styles] for the objects belonging to a scheme [type].
 *
 * @param type The type name for the [Scheme].
 * @param styles A collection of [Style].
 */
data class Scheme internal constructor(
  val type: String,
  val styles: List<Style>
) {
  /**
   * A `GSonAdapter` responsible for parsing [Scheme].
   */
  class Parser : JsonSerializer<Scheme>, JsonDeserializer<Scheme> {

    /**
     * A `Scheme` has the following JSON schema:
     * ```json
     * {
     *   "type": String,
     *   "styles": Array<Style>
     * }
     * ```
     *
     * @see [com.google.gson]
     */
    override fun serialize(
      src: Scheme,
      typeOfSrc: Type,
      context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
      add(Element.TYPE.jsonKey, JsonPrimitive(src.type))
      // Styles go through the context, so each Style uses the adapter registered with Gson.
      add(Element.STYLES.jsonKey, context.serialize(src.styles))
    }

    /**
     * @see [com.google.gson]
     * @see [Scheme.Parser.serialize]
     * @throws [IllegalArgumentException] if the JSON has no styles array.
     */
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext
    ): Scheme {

      val jsonObject = json.asRequiredJsonObject()
      val type = jsonObject.getAsRequiredString(Element.TYPE.jsonKey)
      // Gson returns null only for a missing key, which becomes the IllegalArgumentException. A
      // present value that is not an array fails with a ClassCastException instead. An empty array
      // is accepted and yields no styles.
      val styles = (jsonObject
        .getAsJsonArray(Element.STYLES.jsonKey)
        ?: throw IllegalArgumentException("Scheme JSON MUST have a styles array.")
        ).let { context.deserialize<List<Style>>(it, object : TypeToken<List<Style>>() {}.type) }

      return Scheme(type, styles)
    }

    /**
     * Shared by serialize and deserialize, so renaming a key here changes both sides.
     */
    private enum class Element(val jsonKey: String) {
      /**
       * A String representing the scheme type.
       */
      TYPE("type"),
      /**
       * A JsonArray of [Style] objects.
       */
      STYLES("styles")
    }
  }
}
