/*
 * Reads a color from JSON, given either as an object with optional name and fallback keys or as a
 * single value, and converts it to an InfoViewColor.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.ixvetix.common.ui.view.template.InfoViewColor
import java.lang.reflect.Type

data class ColorData(
    val name: String? = null,
    val fallback: String? = null
) : JsonDeserializer<ColorData> {
    /**
     * Null input yields null; in an object a missing key leaves that field null, so {"name":"x"}
     * gives name x and fallback null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorData? {
        json ?: return null
        return if (json.isJsonObject) {
            json.asJsonObject.run {
                ColorData(
                    name = this.takeIf { has(NAME_KEY) }?.get(NAME_KEY)?.asString,
                    fallback = this.takeIf { has(FALLBACK_KEY) }?.get(FALLBACK_KEY)?.asString

                )
            }
        // A plain value is taken as the fallback color
        }else ColorData(name = null, fallback = json.asString)
    }

    companion object {
        private const val NAME_KEY = "name"
        private const val FALLBACK_KEY = "fallback"

        /**
         * Copies both fields unchanged into the view color.
         */
        fun ColorData.toInfoViewColor() = InfoViewColor(
            name = name,
            fallback = fallback
        )
    }
}
