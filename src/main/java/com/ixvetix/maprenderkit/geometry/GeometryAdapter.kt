/*
 * Lets Gson read any GeoJSON geometry as the sealed Geometry type by dispatching on the object's
 * type member to the concrete subclass. registerGsonAdapters installs this adapter together with
 * the Position adapter and six per-shape adapters on one builder. deserialize depends on those
 * registrations, because it hands each concrete class back to the context rather than parsing
 * coordinates itself.
 */
package com.ixvetix.maprenderkit.geometry

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GeometryAdapter : JsonSerializer<Geometry>, JsonDeserializer<Geometry> {

    override fun serialize(src: Geometry, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The context serializes with the runtime class of src, so a Point is handled by whatever
        // adapter is registered for Geometry.Point.
        return context.serialize(src)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Geometry {
        // Throws if the element is not a JSON object, since a bare coordinate array carries no
        // type to dispatch on.
        val obj = json.asJsonObject
        // A missing type member makes obj["type"] null and the asString call throws; a present but
        // unrecognised name ends in JsonParseException.
        return when (val type = obj["type"].asString) {
            "Point" -> context.deserialize(obj, Geometry.Point::class.java)
            "MultiPoint" -> context.deserialize(obj, Geometry.MultiPoint::class.java)
            "LineString" -> context.deserialize(obj, Geometry.LineString::class.java)
            "MultiLineString" -> context.deserialize(obj, Geometry.MultiLineString::class.java)
            "Polygon" -> context.deserialize(obj, Geometry.Polygon::class.java)
            "MultiPolygon" -> context.deserialize(obj, Geometry.MultiPolygon::class.java)
            else -> throw JsonParseException("Unknown geometry type: $type")
        }
    }

    companion object {

        /**
         * Returns the same builder so calls can be chained; the Geometry entry is what lets fields
         * declared as the base type decode to the right subclass.
         */
        fun registerGsonAdapters(builder: GsonBuilder): GsonBuilder {
            return builder
                .registerTypeAdapter(Position::class.java, PositionAdapter())
                .registerTypeAdapter(Geometry.Point::class.java, PointAdapter())
                .registerTypeAdapter(Geometry.MultiPoint::class.java, MultiPointAdapter())
                .registerTypeAdapter(Geometry.LineString::class.java, LineStringAdapter())
                .registerTypeAdapter(Geometry.MultiLineString::class.java, MultiLineStringAdapter())
                .registerTypeAdapter(Geometry.Polygon::class.java, PolygonAdapter())
                .registerTypeAdapter(Geometry.MultiPolygon::class.java, MultiPolygonAdapter())
                .registerTypeAdapter(Geometry::class.java, GeometryAdapter())
        }
    }
}
