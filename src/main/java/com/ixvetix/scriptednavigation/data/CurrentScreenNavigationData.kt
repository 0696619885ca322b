/*
 * Captures a whole JSON object as its serialized string; the class itself serves as the Gson
 * deserializer that builds such instances.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class CurrentScreenNavigationData(
    var rawJson: String = ""
) : JsonDeserializer<CurrentScreenNavigationData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CurrentScreenNavigationData? {
        // Anything but a JSON object, including null, yields null rather than an instance.
        return if (json != null && json.isJsonObject) {
            return CurrentScreenNavigationData(
                rawJson = json.toString()
            )
        } else {
            null
        }
    }
}
