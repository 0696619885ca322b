/*
 * Teaches a Gson builder to read and write the renderer's JSON types. Positions go through their
 * array form, colors through hex strings and alignments through their JSON values. Scene, theme,
 * geometry and update command types each go through their own Parser, and input events are written
 * as their type's fields plus an id and a type name. The extension returns the same builder, so
 * calls can be chained.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.rendering.Color
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

/**
 * Registers the parsers of the scene, theme, update and input JSON with this builder.
 */
fun GsonBuilder.registerRendererTypeAdapter(): GsonBuilder = apply {
    registerTypeAdapter(Position::class.java, JsonSerializer<Position> { src, _, _ -> src.asJsonArray() })
    registerTypeAdapter(Position::class.java, JsonDeserializer { json, _, _ -> Position.fromJsonArray(json.asJsonArray) })
    // Colors are "#RRGGBBAA" strings.
    registerTypeAdapter(Color::class.java, JsonSerializer<Color> { src, _, _ ->
        JsonPrimitive(String.format("#%02X%02X%02X%02X", *listOf(src.r, src.g, src.b, src.a).map { (it * 255).toInt() }.toTypedArray()))
    })
    registerTypeAdapter(Color::class.java, JsonDeserializer { json, _, _ ->
        val s = json.asString
        // Takes two hex digits per channel after the leading character, so "#FF7F00FF" gives 1.0,
        // about 0.498, 0.0 and 1.0; a string shorter than nine characters throws from substring.
        val c = (0..3).map { s.substring(1 + it * 2, 3 + it * 2).toInt(16) / 255f }
        Color(c[0], c[1], c[2], c[3])
    })
    // An unknown alignment string gives null instead of an error.
    registerTypeAdapter(HorizontalAlignment::class.java, JsonDeserializer { json, _, _ -> HorizontalAlignment.optionalValueOf(json.asString) })
    registerTypeAdapter(VerticalAlignment::class.java, JsonDeserializer { json, _, _ -> VerticalAlignment.optionalValueOf(json.asString) })
    // registerTypeAdapter matches the exact class only, so a Parser applies where the declared
    // type is that class itself, not a supertype; a kind without a line here falls back to Gson's
    // reflective handling.
    registerTypeAdapter(Scene::class.java, Scene.Parser())
    registerTypeAdapter(SceneObject::class.java, SceneObject.Parser())
    registerTypeAdapter(SceneUpdate::class.java, SceneUpdate.Parser())
    registerTypeAdapter(Theme::class.java, Theme.Parser())
    registerTypeAdapter(Scheme::class.java, Scheme.Parser())
    registerTypeAdapter(Configuration::class.java, Configuration.Parser())
    registerTypeAdapter(Setting::class.java, Setting.Parser())
    registerTypeAdapter(QueryPoint::class.java, QueryPoint.Parser())
    registerTypeAdapter(Geometry.Point::class.java, Geometry.Point.Parser())
    registerTypeAdapter(Geometry.LineString::class.java, Geometry.LineString.Parser())
    registerTypeAdapter(Geometry.Polygon::class.java, Geometry.Polygon.Parser())
    registerTypeAdapter(Geometry.MultiPolygon::class.java, Geometry.MultiPolygon.Parser())
    registerTypeAdapter(Geometry.MultiPoint::class.java, Geometry.MultiPoint.Parser())
    registerTypeAdapter(Geometry.MultiLineString::class.java, Geometry.MultiLineString.Parser())
    registerTypeAdapter(Geometry.Pose::class.java, Geometry.Pose.Parser())
    registerTypeAdapter(UpdateCommand.AddObject::class.java, UpdateCommand.AddObject.Parser())
    registerTypeAdapter(UpdateCommand.AlignToGrid::class.java, UpdateCommand.AlignToGrid.Parser())
    registerTypeAdapter(UpdateCommand.ApplyStyle::class.java, UpdateCommand.ApplyStyle.Parser())
    registerTypeAdapter(UpdateCommand.ApplyStyleToAll::class.java, UpdateCommand.ApplyStyleToAll.Parser())
    registerTypeAdapter(UpdateCommand.ApplyTranslation::class.java, UpdateCommand.ApplyTranslation.Parser())
    registerTypeAdapter(UpdateCommand.ApplyVisibilityToAll::class.java, UpdateCommand.ApplyVisibilityToAll.Parser())
    registerTypeAdapter(UpdateCommand.DeleteObjects::class.java, UpdateCommand.DeleteObjects.Parser())
    registerTypeAdapter(UpdateCommand.MoveObjectToTopOfLayer::class.java, UpdateCommand.MoveObjectToTopOfLayer.Parser())
    registerTypeAdapter(UpdateCommand.PerformAnimation::class.java, UpdateCommand.PerformAnimation.Parser())
    registerTypeAdapter(UpdateCommand.PointQuery::class.java, UpdateCommand.PointQuery.Parser())
    registerTypeAdapter(UpdateCommand.SetConfiguration::class.java, UpdateCommand.SetConfiguration.Parser())
    registerTypeAdapter(UpdateCommand.SetDefaultMapOrientation::class.java, UpdateCommand.SetDefaultMapOrientation.Parser())
    registerTypeAdapter(UpdateCommand.SetIcon::class.java, UpdateCommand.SetIcon.Parser())
    registerTypeAdapter(UpdateCommand.SetLayerVisibilities::class.java, UpdateCommand.SetLayerVisibilities.Parser())
    registerTypeAdapter(UpdateCommand.SetOrientation::class.java, UpdateCommand.SetOrientation.Parser())
    registerTypeAdapter(UpdateCommand.SetPosition::class.java, UpdateCommand.SetPosition.Parser())
    registerTypeAdapter(UpdateCommand.SetText::class.java, UpdateCommand.SetText.Parser())
    registerTypeAdapter(UpdateCommand.SetVisibility::class.java, UpdateCommand.SetVisibility.Parser())
    registerTypeAdapter(UpdateCommand.SetZoneSizeLabelCenter::class.java, UpdateCommand.SetZoneSizeLabelCenter.Parser())
    registerTypeAdapter(UpdateCommand.Unknown::class.java, UpdateCommand.Unknown.Parser())
    // An input event is its type's fields plus "id" and "type" (the event type's name).
    registerTypeAdapter(InputEvent::class.java, JsonSerializer<InputEvent> { src, _, context ->
        context.serialize(src.type).asJsonObject.apply {
            // context.serialize uses the runtime class of src.type, so a Drag writes interactions,
            // deltaX and deltaY; id and type are added afterwards and replace any fields of the
            // same name.
            addProperty("id", src.id)
            // The name is the class's simple name, such as "Drag", so renaming a subclass changes
            // the JSON.
            addProperty("type", src.type::class.java.simpleName)
        }
    })
}

/**
 * Without the JvmName this function and the extension would compile to static methods with the
 * same signature and clash.
 */
@JvmName("registerRendererTypeAdapterTo")
fun registerRendererTypeAdapter(builder: GsonBuilder): GsonBuilder = builder.registerRendererTypeAdapter()
