package com.ixvetix.scriptednavigation.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Acts as its own Gson deserializer; the defaults give Gson an instance to create.
 */
data class TextData(val name: String = "", val color: String? = "") : JsonDeserializer<TextData> {
    // NOTE: There are two types of json for this data type
    //   - key and value: "tittle": "Something" or
    //   - key(name), value and color: "tittle": { "value": "Something", "color": "red" }
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TextData? {
        // A null element yields null rather than an empty TextData.
        return json?.let {
            when {
                it.isJsonObject -> {
                    it.asJsonObject.let { obj ->
                        val text = obj["value"].asString
                        val color = obj["color"]?.asString ?: ""
                        TextData(text, color)
                    }
                }
                else -> {
                    val name = it.asString
                    // A plain string keeps the default color "", so only the object form can set a
                    // color.
                    TextData(name)
                }
            }
        }
    }
}
