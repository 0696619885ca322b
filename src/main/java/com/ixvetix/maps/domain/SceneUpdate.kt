package com.ixvetix.maps.domain

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredJsonArray
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type

/**
 * Representation of changes to be applied to local Scene objects.
 *
 * @param version Indicates the version of the Scene JSON Snapshot to follow up on the expected scene object(s).
 * @param commands A collection of changes (in the domain of the Scene).
 *
 * @see com.ixvetix.maps.domain.UpdateCommand
 */
data class SceneUpdate(
  val version: String,
  val commands: List<UpdateCommand>
) {

  /**
   * A `GSonAdapter` responsible for parsing [SceneUpdate].
   */
  class Parser : JsonSerializer<SceneUpdate>, JsonDeserializer<SceneUpdate> {

    /**
     * @see [com.google.gson]
     */
    override fun serialize(
      src: SceneUpdate,
      typeOfSrc: Type,
      context: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
      // The version is written as a plain string, so deserialize reads it back unchanged.
      add(Element.VERSION.jsonKey, JsonPrimitive(src.version))
      // Commands are delegated to the context, so their JSON shape depends on the adapters
      // registered with Gson, not on this class.
      add(Element.COMMANDS.jsonKey, context.serialize(src.commands))
    }

    /**
     * A `SceneUpdate` has the following JSON schema:
     * ```json
     * {
     *   "version": String,
     *   "commands": Array<JsonObject>
     * }
     * ```
     * Commands of an unknown type are logged and skipped.
     *
     * @see [com.google.gson]
     */
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext
    ): SceneUpdate? {

      val jsonObject = json.asRequiredJsonObject()
      val version = jsonObject.getAsRequiredString(Element.VERSION.jsonKey)
      // Each element's type name selects the concrete class. An empty array yields an empty list,
      // and the commands that are kept stay in input order.
      val commands = jsonObject.getAsRequiredJsonArray(Element.COMMANDS.jsonKey)
        .mapNotNull { commandJson ->
          commandJson.asJsonObject?.getAsRequiredString(UpdateCommand.Element.TYPE.jsonKey)?.let { type ->
            val command: UpdateCommand = context.deserialize(commandJson, typeOfCommand(type))

            // Unknown maps to null so mapNotNull drops it. Its payload is logged instead, and one
            // unrecognised command never fails the whole update.
            when (command) {
              is UpdateCommand.Unknown -> {
                // Log tags are limited to 23 characters.
                val tag = Parser::class.java.simpleName.let { name ->
                  if (name.length > 23) name.substring(0, 23) else name
                }
                Log.e(tag, "Can't handle Unknown command with payload: ${command.payload}")
                null
              }
              else -> command
            }
          }
        }

      // The version is kept even when every command was dropped.
      return SceneUpdate(
        version = version,
        commands = commands
      )
    }

    private enum class Element(val jsonKey: String) {
      /**
       * A String representation of a [SceneUpdate] version.
       */
      VERSION("version"),
      /**
       * A JsonArray of [UpdateCommand].
       */
      COMMANDS("commands")
    }
  }
}
