package com.ixvetix.maps.domain

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Maps a geometry type tag to the Gson type to deserialize into. The match is exact and
 * case-sensitive, and unknown tags fall back to the base Geometry.
 */
fun typeOfGeometry(type: String): Type {
    return when (type) {
        "multipoint" -> object : TypeToken<Geometry.MultiPoint>() {}.type
        "point" ->object : TypeToken<Geometry.Point>() {}.type
        "linestring" -> object :
            TypeToken<Geometry.LineString>() {}.type
        "multilinestring" -> object :
            TypeToken<Geometry.MultiLineString>() {}.type
        "polygon" -> object : TypeToken<Geometry.Polygon>() {}.type
        "multipolygon" -> object :
            TypeToken<Geometry.MultiPolygon>() {}.type
        "pose" -> object : TypeToken<Geometry.Pose>() {}.type
        else -> object : TypeToken<Geometry>() {}.type
    }
}
