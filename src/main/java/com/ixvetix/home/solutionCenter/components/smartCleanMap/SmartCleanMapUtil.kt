/*
 * Builds map-rendering colour sets from Android colour resources, and converts GeoJSON-style
 * feature collections to and from JSON with Gson. Colour lookups by id and by name both end in one
 * shared RGB conversion, which falls back to white when the lookup throws. The two adapters nest.
 * The collection adapter hands its features array back to the Gson context, so each element
 * reaches the feature adapter when both are registered. Properties and geometry inside a feature
 * are left to whatever handling the context provides.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.content.Context

import androidx.core.content.ContextCompat

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.styling.Color
import com.ixvetix.maprenderkit.styling.ColorSet

import java.lang.reflect.Type
import java.util.HashMap

import me.pushy.sdk.lib.jackson.core.type.TypeReference

class SmartCleanMapUtil {

    companion object {
        /**
         * Looks the colour up by resource id; any exception from the lookup, such as an unknown
         * id, leaves the opaque-white fallback in place.
         */
        fun createColorSetFromResource(context: Context, resourceId: Int): ColorSet {

            // fall back to white if we can't find a resource
            var colorInt = -0x1

            try {
                colorInt = ContextCompat.getColor(context, resourceId)
            } catch (ignored: Exception) {
            }

            return createColorSetFromColorInt(colorInt)
        }

        /**
         * Works like the id variant but first turns the resource name into an id through
         * DynamicResourcesUtils; a throw from either step keeps the white fallback.
         */
        fun createColorSetFromResource(context: Context, resourceName: String): ColorSet {
            // fall back to white if we can't find a resource
            var colorInt = -0x1

            try {
                colorInt =
                    ContextCompat.getColor(
                        context,
                        DynamicResourcesUtils.getColorId(context, resourceName),
                    )
            } catch (ignored: Exception) {
            }

            return createColorSetFromColorInt(colorInt)
        }

        /**
         * Drops the alpha byte and scales each 8-bit channel to the range 0.0 to 1.0. For example,
         * 0xFF336699 gives red 51/255 = 0.2, green 102/255 = 0.4 and blue 153/255 = 0.6, while the
         * -1 fallback gives 1.0 for all three. Only the idle colour of the set is filled.
         */
        private fun createColorSetFromColorInt(colorInt: Int): ColorSet {
            val red = (colorInt shr 16 and 0xff) / 255.0
            val green = (colorInt shr 8 and 0xff) / 255.0
            val blue = (colorInt and 0xff) / 255.0

            val idleColor = Color(red, green, blue)
            return ColorSet(idleColor)
        }
    }

    /**
     * Writes a feature as an object with type, properties and geometry members, and reads it back
     * from the same shape.
     */
    class FeatureTypeAdapter : JsonSerializer<Feature>, JsonDeserializer<Feature> {
        override fun serialize(
            src: Feature,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            val jsonObject = JsonObject()

            jsonObject.addProperty("type", src.type)
            jsonObject.add("properties", context.serialize(src.properties))
            jsonObject.add("geometry", context.serialize(src.geometry))

            return jsonObject
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): Feature {
            val jsonObject = json.asJsonObject

            // The type member must be present and hold a primitive; when it is missing, this line
            // throws instead of defaulting.
            val featureType = jsonObject["type"].asString
            // The anonymous TypeReference subclass carries the full generic map type, so Gson
            // builds a map from the properties object; a null result becomes an empty HashMap, so
            // a feature's property map is never null.
            val properties =
                context.deserialize<Map<String, Any>>(
                    jsonObject["properties"],
                    object : TypeReference<Map<String?, Any?>?>() {}.type,
                )
                    ?: HashMap()
            val geometry =
                context.deserialize<Geometry>(jsonObject["geometry"], Geometry::class.java)

            return Feature(featureType, properties, geometry)
        }
    }

    class FeatureCollectionTypeAdapter : JsonSerializer<FeatureCollection>,
        JsonDeserializer<FeatureCollection> {

        override fun serialize(
            src: FeatureCollection,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            val jsonObject = JsonObject()

            jsonObject.addProperty("type", src.type)
            // The list goes through the context, so each feature is written by the Feature
            // serializer registered there.
            jsonObject.add("features", context.serialize(src.features))

            return jsonObject
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): FeatureCollection {
            val jsonObject = json.asJsonObject

            val type = jsonObject["type"].asString
            val features: List<Feature> =
                context.deserialize<List<Feature>>(
                    jsonObject["features"].asJsonArray,
                    object : TypeReference<List<Feature?>?>() {}.type,
                )

            return FeatureCollection(type, features)
        }
    }

    data class FeatureCollection(val type: String, val features: List<Feature>)

    data class Feature(
        val type: String,
        val properties: Map<String, Any>,
        val geometry: Geometry,
    )
}
