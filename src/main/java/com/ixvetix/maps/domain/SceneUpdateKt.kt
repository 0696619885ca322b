/*
 * Resolves how each raw update command is decoded. SceneUpdate.Parser reads a command's type
 * string, passes it to typeOfCommand to get a Gson Type, then hands the whole command object to
 * context.deserialize with that Type. The payload helper requires the element to be a JSON object
 * and returns its nested payload object, for use by per-command parsing. These helpers only pick a
 * target type or extract JSON and build no commands themselves.
 */
@file:JvmName("SceneUpdateKt")

package com.ixvetix.maps.domain

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredJsonObject
import java.lang.reflect.Type

/**
 * Maps the [JsonElement]'s associated "payload" to a [JsonObject].
 *
 * A `UpdateCommand` has a payload relative to each reference command.
 **/
internal fun JsonElement.getUpdateCommandPayloadJsonObject(): JsonObject =
  this.asRequiredJsonObject().getAsRequiredJsonObject(UpdateCommand.Element.PAYLOAD.jsonKey)

/**
 * Resolves the [UpdateCommand] type for a command type name, falling back to [UpdateCommand.Unknown].
 */
internal fun typeOfCommand(type: String): Type {
  // Matching is exact and case-sensitive, so "setIcon", "" or any new name falls through to
  // Unknown. SceneUpdate.Parser then logs that command and drops it from the list. A new command
  // type therefore needs its own branch here to be kept.
  return when (type) {
    "SetIcon" -> object : TypeToken<UpdateCommand.SetIcon>() {}.type
    "SetText" -> object : TypeToken<UpdateCommand.SetText>() {}.type
    "SetVisibility" -> object : TypeToken<UpdateCommand.SetVisibility>() {}.type
    "SetOrientation" -> object : TypeToken<UpdateCommand.SetOrientation>() {}.type
    "ApplyVisibilityToAll" -> object : TypeToken<UpdateCommand.ApplyVisibilityToAll>() {}.type
    "ApplyStyleToAll" -> object : TypeToken<UpdateCommand.ApplyStyleToAll>() {}.type
    "AlignToGrid" -> object : TypeToken<UpdateCommand.AlignToGrid>() {}.type
    "PerformAnimation" -> object : TypeToken<UpdateCommand.PerformAnimation>() {}.type
    "ApplyTranslation" -> object : TypeToken<UpdateCommand.ApplyTranslation>() {}.type
    "DeleteObjects" -> object : TypeToken<UpdateCommand.DeleteObjects>() {}.type
    "AddObject" -> object : TypeToken<UpdateCommand.AddObject>() {}.type
    "MoveObjectToTopOfLayer" -> object : TypeToken<UpdateCommand.MoveObjectToTopOfLayer>() {}.type
    "SetDefaultMapOrientation" -> object : TypeToken<UpdateCommand.SetDefaultMapOrientation>() {}.type
    "ApplyStyle" -> object : TypeToken<UpdateCommand.ApplyStyle>() {}.type
    "SetPosition" -> object : TypeToken<UpdateCommand.SetPosition>() {}.type
    "SetZoneSizeLabelCenter" -> object : TypeToken<UpdateCommand.SetZoneSizeLabelCenter>() {}.type
    "PointQuery" -> object : TypeToken<UpdateCommand.PointQuery>() {}.type
    "SetLayerVisibilities" -> object : TypeToken<UpdateCommand.SetLayerVisibilities>() {}.type
    "SetConfiguration" -> object : TypeToken<UpdateCommand.SetConfiguration>() {}.type
    else -> object : TypeToken<UpdateCommand.Unknown>() {}.type
  }
}
