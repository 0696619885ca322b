/*
 * Defines the map update commands as data classes under one sealed base, each paired with a nested
 * Gson Parser that writes and reads it as JSON. Every serializer builds a payload object from keys
 * in its own private Element enum and passes it to asUpdateComandJsonElement, which wraps it as
 * {"type": simple class name, "payload": {...}}. Every deserializer except AlignToGrid's takes the
 * payload object through getUpdateCommandPayloadJsonObject and reads the same keys back. Nested
 * values such as scene objects, positions, lists and PerformAnimation's follow-up commands go
 * through the Gson context, so their JSON shape depends on the adapters registered with that Gson
 * instance.
 */
package com.ixvetix.maps.domain

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.ixvetix.maps.util.asRequiredString
import com.ixvetix.maps.util.getAsOptionalDouble
import com.ixvetix.maps.util.getAsOptionalString
import com.ixvetix.maps.util.getAsRequiredBoolean
import com.ixvetix.maps.util.getAsRequiredJsonArray
import com.ixvetix.maps.util.getAsRequiredNumber
import com.ixvetix.maps.util.getAsRequiredString
import java.lang.reflect.Type

/**
 * Shared base that holds the envelope keys and the wrapping helper. Each subclass's Parser calls
 * that helper on the instance being written, so the command's own class decides the type value.
 */
sealed class UpdateCommand {

    /**
     * Keys of the outer envelope only. Each nested parser declares a private enum also named
     * Element, which shadows this one inside that parser.
     */
    enum class Element(val jsonKey: String) {
        TYPE("type"),
        PAYLOAD("payload")
    }

    /**
     * Which way a zone size label measures. It is never written to JSON; it is only derived from
     * the label id when SetZoneSizeLabelCenter is read.
     */
    enum class ZoneSizeLabelSide { HORIZONTAL, VERTICAL }

    // Wraps the payload together with the command's class name as its type.
    protected fun asUpdateComandJsonElement(payload: JsonObject): JsonObject =
        JsonObject().apply {
            // The type value is the runtime subclass's simple name, so a SetText instance writes
            // "type":"SetText". Renaming a subclass changes what is written and what reading
            // nested commands must recognise.
            add(Element.TYPE.jsonKey, JsonPrimitive(this@UpdateCommand::class.java.simpleName))
            // The payload is attached unchanged. Example: SetIcon("a", "pin") becomes
            // {"type":"SetIcon","payload":{"id":"a","icon":"pin"}}.
            add(Element.PAYLOAD.jsonKey, payload)
        }

    data class AddObject(val layerId: String, val sceneObject: SceneObject) : UpdateCommand() {
        /**
         * Writes layer_id and object into the payload and reads them back under the same keys.
         */
        class Parser : JsonSerializer<AddObject>, JsonDeserializer<AddObject> {

            private enum class Element(val jsonKey: String) {
                LAYER_ID("layer_id"),
                OBJECT("object")
            }

            override fun serialize(
                src: AddObject,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    add(Element.LAYER_ID.jsonKey, JsonPrimitive(src.layerId))
                    // The scene object is handed to the Gson context, so its JSON shape is
                    // whatever the adapter Gson picks for SceneObject produces. The deserializer
                    // reads it back through the same context.
                    add(Element.OBJECT.jsonKey, context.serialize(src.sceneObject))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): AddObject {
                // The payload is unwrapped once and then used for both fields.
                val payload = json.getUpdateCommandPayloadJsonObject()
                // The TypeToken resolves to SceneObject itself, so the context deserializes the
                // object member with whatever Gson has for that declared type.
                return AddObject(
                    layerId = payload.getAsRequiredString(Element.LAYER_ID.jsonKey),
                    sceneObject = context.deserialize(
                        payload.getAsJsonObject(Element.OBJECT.jsonKey),
                        object : TypeToken<SceneObject>() {}.type
                    )
                )
            }
        }
    }

    /**
     * Carries no data. dummyParameter exists because a Kotlin data class needs at least one
     * constructor parameter, and the parser never writes or reads it.
     */
    data class AlignToGrid(val dummyParameter: Boolean = false) : UpdateCommand() {
        class Parser : JsonSerializer<AlignToGrid>, JsonDeserializer<AlignToGrid> {
            /**
             * Writes an empty payload, for example {"type":"AlignToGrid","payload":{}}.
             */
            override fun serialize(
                src: AlignToGrid,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = src.asUpdateComandJsonElement(JsonObject())

            /**
             * Ignores the input entirely, so any JSON routed here yields AlignToGrid(false)
             * without checking the envelope or the payload.
             */
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): AlignToGrid = AlignToGrid()
        }
    }

    /**
     * Targets a single object by id. ApplyStyleToAll below carries a type string in place of the
     * id.
     */
    data class ApplyStyle(val id: String, val style: String) : UpdateCommand() {
        class Parser : JsonSerializer<ApplyStyle>, JsonDeserializer<ApplyStyle> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                STYLE("style")
            }

            override fun serialize(
                src: ApplyStyle,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    add(Element.STYLE.jsonKey, JsonPrimitive(src.style))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): ApplyStyle {
                // The two vars are assigned inside apply, which runs its block exactly once, so
                // the compiler accepts them as set before the constructor call. Inside the block,
                // getAsRequiredString is called on the payload object as receiver.
                var id: String
                var style: String
                json.getUpdateCommandPayloadJsonObject().apply {
                    id = getAsRequiredString(Element.ID.jsonKey)
                    style = getAsRequiredString(Element.STYLE.jsonKey)
                }
                return ApplyStyle(id, style)
            }
        }
    }

    data class ApplyStyleToAll(val type: String, val style: String) : UpdateCommand() {
        class Parser : JsonSerializer<ApplyStyleToAll>, JsonDeserializer<ApplyStyleToAll> {

            private enum class Element(val jsonKey: String) {
                /**
                 * This "type" is a payload key and is separate from the envelope's own "type".
                 * Example: {"type":"ApplyStyleToAll","payload":{"type":"...","style":"..."}}; the
                 * two do not collide because they sit at different levels.
                 */
                TYPE("type"),
                STYLE("style")
            }

            override fun serialize(
                src: ApplyStyleToAll,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject()
                    .apply {
                        add(Element.TYPE.jsonKey, JsonPrimitive(src.type))
                        add(Element.STYLE.jsonKey, JsonPrimitive(src.style))
                    }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): ApplyStyleToAll =
                json.getUpdateCommandPayloadJsonObject().run {
                    // Arguments are positional, so the order of the two reads must match the
                    // constructor's type, style order.
                    ApplyStyleToAll(
                        getAsRequiredString(Element.TYPE.jsonKey),
                        getAsRequiredString(Element.STYLE.jsonKey)
                    )
                }
        }
    }

    data class ApplyTranslation(val id: String, val dx: Double, val dy: Double) : UpdateCommand() {

        class Parser : JsonSerializer<ApplyTranslation>, JsonDeserializer<ApplyTranslation> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                DX("dx"),
                DY("dy")
            }

            override fun serialize(
                src: ApplyTranslation,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    // JsonPrimitive of a Double is written as a JSON number.
                    add(Element.DX.jsonKey, JsonPrimitive(src.dx))
                    add(Element.DY.jsonKey, JsonPrimitive(src.dy))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): ApplyTranslation = json.getUpdateCommandPayloadJsonObject().run {
                ApplyTranslation(
                    getAsRequiredString(Element.ID.jsonKey),
                    getAsRequiredNumber(Element.DX.jsonKey).toDouble(),
                    getAsRequiredNumber(Element.DY.jsonKey).toDouble()
                )
            }
        }
    }

    data class ApplyVisibilityToAll(val type: String, val visible: Boolean) : UpdateCommand() {

        class Parser : JsonSerializer<ApplyVisibilityToAll>, JsonDeserializer<ApplyVisibilityToAll> {

            private enum class Element(val jsonKey: String) {
                TYPE("type"),
                VISIBLE("visible")
            }

            override fun serialize(
                src: ApplyVisibilityToAll,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject()
                    .apply {
                        add(Element.TYPE.jsonKey, JsonPrimitive(src.type))
                        // visible is written as a JSON boolean and must come back as one for
                        // getAsRequiredBoolean.
                        add(Element.VISIBLE.jsonKey, JsonPrimitive(src.visible))
                    }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): ApplyVisibilityToAll =
                json.getUpdateCommandPayloadJsonObject().run {
                    ApplyVisibilityToAll(
                        getAsRequiredString(Element.TYPE.jsonKey),
                        getAsRequiredBoolean(Element.VISIBLE.jsonKey)
                    )
                }
        }
    }

    data class DeleteObjects(val ids: List<String>) : UpdateCommand() {

        class Parser : JsonSerializer<DeleteObjects>, JsonDeserializer<DeleteObjects> {

            private enum class Element(val jsonKey: String) {
                IDS("ids")
            }

            override fun serialize(
                src: DeleteObjects,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    // Each id becomes a string element, in list order; an empty list writes
                    // "ids":[].
                    add(Element.IDS.jsonKey, JsonArray().apply {
                        src.ids.forEach { add(it) }
                    })
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): DeleteObjects = json.getUpdateCommandPayloadJsonObject().run {
                // Reads the array with Gson's getAsJsonArray and converts each element with
                // asRequiredString, keeping the array's order.
                DeleteObjects(
                    getAsJsonArray(Element.IDS.jsonKey)
                        .map { it.asRequiredString() }
                        .toList()
                )
            }
        }
    }

    data class MoveObjectToTopOfLayer(val id: String) : UpdateCommand() {
        class Parser : JsonSerializer<MoveObjectToTopOfLayer>,
            JsonDeserializer<MoveObjectToTopOfLayer> {

            private enum class Element(val jsonKey: String) {
                ID("id")
            }

            override fun serialize(
                src: MoveObjectToTopOfLayer,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): MoveObjectToTopOfLayer = json.getUpdateCommandPayloadJsonObject().run {
                MoveObjectToTopOfLayer(getAsRequiredString(Element.ID.jsonKey))
            }
        }
    }

    /**
     * Only animation is required. id, rotationRadians and completionCommands may be null, and
     * nulls are left out of the JSON.
     */
    data class PerformAnimation(
        val animation: String,
        val id: String?,
        val rotationRadians: Float?,
        val completionCommands: List<UpdateCommand>?
    ) : UpdateCommand() {

        class Parser : JsonSerializer<PerformAnimation>, JsonDeserializer<PerformAnimation> {

            /**
             * The wire keys "angle_rad" and "postCmds" differ from the property names. Change them
             * only together with whatever produces or consumes this JSON.
             */
            private enum class Element(val jsonKey: String) {
                ID("id"),
                ANIMATION("animation"),
                ROTATION_RADIANS("angle_rad"),
                COMPLETION_COMMANDS("postCmds")
            }

            override fun serialize(
                src: PerformAnimation,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    // Null optional fields are omitted rather than written as JSON null, so the
                    // payload holds only keys that carry values.
                    src.id?.let { add(Element.ID.jsonKey, JsonPrimitive(src.id)) }
                    add(Element.ANIMATION.jsonKey, JsonPrimitive(src.animation))
                    src.completionCommands?.let {
                        // The command list goes through the context. For the loop in deserialize
                        // to read it back, each element must come out as a full envelope with a
                        // type key.
                        add(Element.COMPLETION_COMMANDS.jsonKey, context.serialize(src.completionCommands))
                    }
                    src.rotationRadians?.let {
                        // The Float is serialized through the context as a JSON number. On reading
                        // it returns as a Double narrowed to Float.
                        add(Element.ROTATION_RADIANS.jsonKey, context.serialize(src.rotationRadians))
                    }
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): PerformAnimation = json.getUpdateCommandPayloadJsonObject().run {
                // angle_rad is read as an optional Double and narrowed with toFloat. For example,
                // 1.5707963267948966 becomes 1.5707964f.
                PerformAnimation(
                    id = getAsOptionalString(Element.ID.jsonKey),
                    animation = getAsRequiredString(Element.ANIMATION.jsonKey),
                    rotationRadians = getAsOptionalDouble(Element.ROTATION_RADIANS.jsonKey)?.toFloat(),
                    completionCommands = mutableListOf<UpdateCommand>().apply {

                        // Gson's getAsJsonArray gives null for a missing key, so the loop is
                        // skipped and completionCommands becomes an empty list. A command read
                        // back therefore never has null here, even when the one written did.
                        getAsJsonArray(Element.COMPLETION_COMMANDS.jsonKey)?.forEach { commandJson ->
                            commandJson.asJsonObject?.getAsRequiredString(UpdateCommand.Element.TYPE.jsonKey)?.let {
                                // The envelope's type string goes to typeOfCommand, whose result
                                // tells the context which type to build. The whole element,
                                // envelope included, is passed on because each command's
                                // deserializer unwraps its own payload.
                                val command: UpdateCommand = context.deserialize(commandJson, typeOfCommand(it))
                                add(command)
                            }
                        }
                    }
                )
            }
        }
    }

    data class PointQuery(val queries: List<QueryPoint>) : UpdateCommand() {

        class Parser : JsonSerializer<PointQuery>, JsonDeserializer<PointQuery> {

            private enum class Element(val jsonKey: String) {
                QUERIES("queries")
            }

            override fun serialize(
                src: PointQuery,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    // The list is written through the context, which produces one JSON value per
                    // QueryPoint.
                    add(Element.QUERIES.jsonKey, context.serialize(src.queries))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): PointQuery = json.getUpdateCommandPayloadJsonObject().run {
                // The anonymous TypeToken keeps the element type List<QueryPoint>, which a plain
                // class literal would lose to erasure, so Gson builds QueryPoint elements.
                PointQuery(
                    context.deserialize(
                        getAsJsonArray(Element.QUERIES.jsonKey),
                        object : TypeToken<List<QueryPoint>>() {}.type
                    )
                )
            }
        }
    }

    data class SetConfiguration(val configuration: String) : UpdateCommand() {

        class Parser : JsonSerializer<SetConfiguration>, JsonDeserializer<SetConfiguration> {

            private enum class Element(val jsonKey: String) {
                CONFIGURATION("configuration")
            }

            override fun serialize(
                src: SetConfiguration,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    // The configuration travels as a single JSON string; no structure inside it is
                    // checked here.
                    add(Element.CONFIGURATION.jsonKey, JsonPrimitive(src.configuration))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetConfiguration =
                SetConfiguration(
                    json.getUpdateCommandPayloadJsonObject()
                        .getAsRequiredString(Element.CONFIGURATION.jsonKey)
                )
        }
    }

    data class SetDefaultMapOrientation(val radians: Double) : UpdateCommand() {
        class Parser : JsonSerializer<SetDefaultMapOrientation>,
            JsonDeserializer<SetDefaultMapOrientation> {

            private enum class Element(val jsonKey: String) {
                /**
                 * Uses the same "ori_rad" key as SetOrientation. Only the envelope type, and
                 * SetOrientation's extra id, tell the two commands apart.
                 */
                RADIANS("ori_rad")
            }

            override fun serialize(
                src: SetDefaultMapOrientation,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    add(Element.RADIANS.jsonKey, JsonPrimitive(src.radians))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetDefaultMapOrientation =
                json.getUpdateCommandPayloadJsonObject()
                    .run {
                        SetDefaultMapOrientation(
                            getAsRequiredNumber(Element.RADIANS.jsonKey).toDouble()
                        )
                    }
        }
    }

    data class SetIcon(val id: String, val icon: String) : UpdateCommand() {
        class Parser : JsonSerializer<SetIcon>, JsonDeserializer<SetIcon> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                ICON("icon")
            }

            override fun serialize(
                src: SetIcon,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    // Both values are written as JSON strings and read back as required strings,
                    // in id, icon order.
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    add(Element.ICON.jsonKey, JsonPrimitive(src.icon))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetIcon = json.getUpdateCommandPayloadJsonObject().run {
                SetIcon(
                    getAsRequiredString(Element.ID.jsonKey),
                    getAsRequiredString(Element.ICON.jsonKey)
                )
            }
        }
    }

    data class SetLayerVisibilities(val layerVisibilities: List<LayerVisibility>) : UpdateCommand() {

        class Parser : JsonSerializer<SetLayerVisibilities>, JsonDeserializer<SetLayerVisibilities> {

            private enum class Element(val jsonKey: String) {
                LAYERS("layers")
            }

            override fun serialize(
                src: SetLayerVisibilities,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    // Written through the context and read back below with a TypeToken for
                    // List<LayerVisibility>, following the same pattern as PointQuery.
                    add(Element.LAYERS.jsonKey, context.serialize(src.layerVisibilities))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetLayerVisibilities =
                json.getUpdateCommandPayloadJsonObject().run {
                    // Without the TypeToken, Gson would not know the element type of the list it
                    // is building.
                    SetLayerVisibilities(
                        context.deserialize(
                            getAsJsonArray(Element.LAYERS.jsonKey),
                            object : TypeToken<List<LayerVisibility>>() {}.type
                        )
                    )
                }
        }
    }

    data class SetOrientation(val id: String, val radians: Double) : UpdateCommand() {

        class Parser : JsonSerializer<SetOrientation>, JsonDeserializer<SetOrientation> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                RADIANS("ori_rad")
            }

            override fun serialize(
                src: SetOrientation,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement = JsonObject()
                .apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    // Same radians encoding as SetDefaultMapOrientation, with the object id added
                    // alongside.
                    add(Element.RADIANS.jsonKey, JsonPrimitive(src.radians))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetOrientation =
                json.getUpdateCommandPayloadJsonObject().run {
                    SetOrientation(
                        getAsRequiredString(Element.ID.jsonKey),
                        getAsRequiredNumber(Element.RADIANS.jsonKey).toDouble()
                    )
                }
        }
    }

    data class SetPosition(val id: String, val coordinates: Position) : UpdateCommand() {

        class Parser : JsonSerializer<SetPosition>, JsonDeserializer<SetPosition> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                COORDINATES("coordinates")
            }

            override fun serialize(
                src: SetPosition,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    // Coordinates are written through the context but read with
                    // Position.fromJsonArray from a required array. Whatever Position serializes
                    // to must therefore be a JSON array for a round trip to work.
                    add(Element.COORDINATES.jsonKey, context.serialize(src.coordinates))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetPosition =
                json.getUpdateCommandPayloadJsonObject().run {
                    SetPosition(
                        getAsRequiredString(Element.ID.jsonKey),
                        Position.fromJsonArray(getAsRequiredJsonArray(Element.COORDINATES.jsonKey))
                    )
                }
        }
    }

    /**
     * textResourceId and text are both nullable and independent, so any combination of them may be
     * present.
     */
    data class SetText(val id: String, val textResourceId: String?, val text: String?) : UpdateCommand() {

        class Parser : JsonSerializer<SetText>, JsonDeserializer<SetText> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                RES_ID("textResId"),
                TEXT("text")
            }

            override fun serialize(
                src: SetText,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    // Null values are skipped, so a SetText with only an id writes just
                    // {"id":...}. Reading uses getAsOptionalString for both keys.
                    src.textResourceId?.let { add(Element.RES_ID.jsonKey, JsonPrimitive(it)) }
                    src.text?.let {add(Element.TEXT.jsonKey, JsonPrimitive(it))}
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetText = json.getUpdateCommandPayloadJsonObject().run {
                SetText(
                    getAsRequiredString(Element.ID.jsonKey),
                    getAsOptionalString(Element.RES_ID.jsonKey),
                    getAsOptionalString(Element.TEXT.jsonKey)
                )
            }
        }
    }

    data class SetVisibility(val id: String, val visible: Boolean) : UpdateCommand() {

        class Parser : JsonSerializer<SetVisibility>, JsonDeserializer<SetVisibility> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                VISIBLE("visible")
            }

            override fun serialize(
                src: SetVisibility,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    add(Element.VISIBLE.jsonKey, JsonPrimitive(src.visible))
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetVisibility =
                json.getUpdateCommandPayloadJsonObject().run {
                    SetVisibility(
                        getAsRequiredString(Element.ID.jsonKey),
                        getAsRequiredBoolean(Element.VISIBLE.jsonKey)
                    )
                }
        }
    }

    data class SetZoneSizeLabelCenter(
        val id: String,
        val center: Position,
        val distanceFromCenterToBorder: Float,
        val side: ZoneSizeLabelSide
    ) : UpdateCommand() {

        class Parser : JsonSerializer<SetZoneSizeLabelCenter>,
            JsonDeserializer<SetZoneSizeLabelCenter> {

            private enum class Element(val jsonKey: String) {
                ID("id"),
                CENTER("coordinates"),
                /**
                 * The trailing semicolon after the last entry is allowed in Kotlin and changes
                 * nothing.
                 */
                DISTANCE_FROM_CENTER_TO_BORDER("distance_from_center_to_rectangle_border");
            }

            override fun serialize(
                src: SetZoneSizeLabelCenter,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                JsonObject().apply {
                    add(Element.ID.jsonKey, JsonPrimitive(src.id))
                    add(Element.CENTER.jsonKey, context.serialize(src.center))
                    // The Float becomes a JSON number and is read back with toFloat.
                    add(
                        Element.DISTANCE_FROM_CENTER_TO_BORDER.jsonKey,
                        JsonPrimitive(src.distanceFromCenterToBorder)
                    )
                }.let { src.asUpdateComandJsonElement(it) }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): SetZoneSizeLabelCenter {
                json.getUpdateCommandPayloadJsonObject()
                    .run {
                        // The id is read first because the side is computed from it further down.
                        val id = getAsRequiredString(Element.ID.jsonKey)
                        // side is not written by serialize. Only the ids
                        // horizontal_label_zone_guid and vertical_label_zone_guid are accepted,
                        // and any other id throws JsonParseException before an object is built.
                        return SetZoneSizeLabelCenter(
                            id = id,
                            center = Position.fromJsonArray(getAsRequiredJsonArray(Element.CENTER.jsonKey)),
                            distanceFromCenterToBorder = getAsRequiredNumber(
                                Element.DISTANCE_FROM_CENTER_TO_BORDER.jsonKey
                            ).toFloat(),
                            // The label side is derived from its fixed id
                            side = when (id) {
                                "horizontal_label_zone_guid" -> ZoneSizeLabelSide.HORIZONTAL
                                "vertical_label_zone_guid" -> ZoneSizeLabelSide.VERTICAL
                                else -> throw JsonParseException("Not expected zone size label id")
                            }
                        )
                    }
            }
        }
    }

    /**
     * Holds a payload as raw JSON text rather than as typed fields.
     */
    data class Unknown(val payload: String) : UpdateCommand() {
        class Parser : JsonSerializer<Unknown>, JsonDeserializer<Unknown> {
            /**
             * The payload text is parsed back into a JsonObject and wrapped with the "Unknown"
             * type. Gson's parseString throws on malformed text, and asJsonObject throws if the
             * text is not a JSON object.
             */
            override fun serialize(
                src: Unknown,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ): JsonElement =
                src.asUpdateComandJsonElement(JsonParser.parseString(src.payload).asJsonObject)

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Unknown =json.getUpdateCommandPayloadJsonObject().run {
                // The payload object's toString gives compact JSON. For example, a payload written
                // as { "a": 1 } is stored as {"a":1}, so content survives a round trip but
                // whitespace does not.
                Unknown(toString())
            }
        }
    }
}
