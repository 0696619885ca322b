/*
 * Converts Color to and from a JSON string of the form "#RRGGBBAA" for Gson. Serialising scales
 * each component to 0..255 and formats it as two hex digits. Parsing reads the same layout back.
 * Once the adapter is registered on a builder, the Gson instances it builds use it.
 */
package com.ixvetix.maprenderkit.styling

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ColorAdapter : JsonSerializer<Color>, JsonDeserializer<Color> {
    override fun serialize(
        src: Color,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The multiply truncates, so 0.5 becomes 127 ("7F"), and reading it back gives about
        // 0.498, not 0.5.
        val s = String.format(
            "#%02X%02X%02X%02X",
            (src.red * 255).toInt(),
            (src.green * 255).toInt(),
            (src.blue * 255).toInt(),
            (src.alpha * 255).toInt()
        )
        return JsonPrimitive(s)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Color {
        val s = json.asJsonPrimitive.asString
        // Character 0 is skipped and the next eight are read as hex pairs, so the string needs at
        // least nine characters, alpha included.
        val red = s.substring(1, 3).toInt(16) / 255.0
        val green = s.substring(3, 5).toInt(16) / 255.0
        val blue = s.substring(5, 7).toInt(16) / 255.0
        val alpha = s.substring(7, 9).toInt(16) / 255.0
        return Color(red, green, blue, alpha)
    }

    companion object {
        fun registerGsonAdapters(builder: GsonBuilder): GsonBuilder {
            // Returns the same builder so further registrations can be chained.
            return builder.registerTypeAdapter(Color::class.java, ColorAdapter())
        }
    }
}
