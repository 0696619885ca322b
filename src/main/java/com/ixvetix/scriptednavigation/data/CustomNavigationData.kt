/*
 * Deserializes a navigation JSON object, keeping its full text plus the handler key and the
 * navigation action, the latter re-serialized as JSON text.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class CustomNavigationData(
    var rawJson: String = "",

    @SerializedName("handler_key")
    val handlerKey: String? = "",

    @SerializedName("navigation_action")
    val navigationAction: String? = ""
) : JsonDeserializer<CustomNavigationData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CustomNavigationData? {
        // Null and non-object input give null.
        return if (json != null && json.isJsonObject) {
            val jsonObject = json.asJsonObject
            // Missing keys become empty strings, not null; e.g. {"handler_key":"h"} gives
            // handlerKey h, an empty navigationAction and the whole object as rawJson. The
            // navigation_action value must be an object, as asJsonObject throws for other element
            // types.
            return CustomNavigationData(
                rawJson = json.toString(),
                handlerKey = if (jsonObject.has("handler_key"))
                    jsonObject.get("handler_key").asString
                else "",
                navigationAction = if (jsonObject.has("navigation_action"))
                    jsonObject.get("navigation_action").asJsonObject.toString()
                else ""
            )
        } else {
            null
        }
    }
}
