/*
 * Models 2D shapes (point, multipoint, linestring, multilinestring, polygon, multipolygon, pose)
 * as a sealed class. Each kind has a nested Gson Parser that writes through asGeometryJsonElement
 * as a type string, a coordinates array and, for poses, an orientation, and reads the coordinates
 * key back. Compound parsers hand their nested parts back to the Gson context rather than parsing
 * them inline. Polygon adds geometric queries (ray-cast containment, ray/edge hits, centroid)
 * built on Point's orientation tests, with its bounding box and edge lists cached lazily on first
 * use. typeOfGeometry maps a type string back to the Type Gson needs.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.math.Vector3
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.ixvetix.maps.util.asRequiredJsonArray
import com.ixvetix.maps.util.asRequiredJsonObject
import com.ixvetix.maps.util.getAsRequiredJsonArray
import com.ixvetix.maps.util.getAsRequiredNumber
import java.lang.reflect.Type
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Matches the exact lower-case strings in GeoType, e.g. "polygon" gives Geometry.Polygon. Any
 * other string, including one that differs only in case such as "Point", falls back to the sealed
 * base type.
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

sealed class Geometry {

    /**
     * Only coordinates is a constructor property, so the data-class equals, hashCode and copy all
     * go through it. The x and y fields are Doubles copied from coordinates once at construction.
     */
    data class Point(val coordinates: Position) : Geometry() {
        val x = coordinates.x
        val y = coordinates.y

        constructor(x: Double, y: Double) : this(Position(x, y))

        constructor(x: Float, y: Float) : this(Position(x, y))

        /**
         * Places the point on the z = 0 plane as a Sceneform Vector3, narrowing each component to
         * Float.
         */
        fun asVector3() = Vector3(x.toFloat(), y.toFloat(), 0f)

        operator fun plus(right: Point) = Point(x + right.x, y + right.y)

        operator fun minus(right: Point) = Point(x - right.x, y - right.y)

        /**
         * Multiplies component by component; this is neither a dot nor a cross product. For
         * example, (2,3) * (4,5) = (8,15).
         */
        operator fun times(right: Point) = Point(x * right.x, y * right.y)

        operator fun times(scalar: Float) = Point(x * scalar, y * scalar)

        /**
         * Divides component by component, so a zero component in right yields an infinite or NaN
         * value under floating-point rules.
         */
        operator fun div(right: Point) = Point(x / right.x, y / right.y)

        operator fun div(scalar: Float) = Point(x / scalar, y / scalar)

        operator fun unaryMinus() = this * -1f

        /**
         * Computes the Euclidean norm in Double and then narrows it to Float.
         */
        fun length() = sqrt(x * x + y * y).toFloat()

        fun distanceTo(vector: Point) = distance(this, vector)

        /**
         * Divides by length(), so a zero-length point gives NaN components.
         */
        fun normalized() = div(length())

        fun dot(vector: Point) = (x * vector.x + y * vector.y).toFloat()

        /**
         * Returns the z component of the 3D cross product, which is positive when vector lies
         * counter-clockwise of this in a y-up frame. For example, (1,0) cross (0,1) = 1.
         */
        fun cross(vector: Point) = (x * vector.y - y * vector.x).toFloat()

        /**
         * Produces text such as "[x=1.0, y=2.0]"; the 57 passed in only presizes the builder.
         */
        override fun toString(): String {
            val buffer = StringBuilder(57)
            buffer.append("[x=")
            buffer.append(x)
            buffer.append(", y=")
            buffer.append(y)
            buffer.append("]")
            return buffer.toString()
        }

        companion object {

            /**
             * Subtracts the two points and takes the length of the difference, so the result is
             * symmetric and returned as a Float.
             */
            fun distance(from: Point, to: Point) = (to - from).length()

            /**
             * Callers use this only after orientation reports COLINEAR. It only checks that q
             * falls inside the axis-aligned box spanned by p and r, with the endpoints counted as
             * inside.
             */
            private fun onSegment(p: Point, q: Point, r: Point) =
                q.x <= max(p.x, r.x) && q.x >= min(p.x, r.x)
                        && q.y <= max(p.y, r.y) && q.y >= min(p.y, r.y)

            /**
             * Takes the cross product of pq and qr with its sign flipped. For example, p (0,0), q
             * (1,0), r (1,1) gives 0*0 - 1*1 = -1, which is COUNTER_CLOCKWISE (a left turn with y
             * up). The test against 0.0 is exact.
             */
            private fun orientation(p: Point, q: Point, r: Point): Orientation {
                val value = ((q.y - p.y) * (r.x - q.x) - (q.x - p.x) * (r.y - q.y))
                return when {
                    value == 0.0 -> Orientation.COLINEAR
                    value > 0.0 -> Orientation.CLOCKWISE
                    else -> Orientation.COUNTER_CLOCKWISE
                }
            }

            /**
             * Two segments cross when each one's endpoints fall on different sides of the other's
             * line. The four COLINEAR branches add touching and overlapping cases. For example,
             * (0,0)-(2,0) and (1,0)-(3,0) are all colinear and return true through the first
             * branch, because (1,0) lies within (0,0)..(2,0).
             */
            fun doIntersect(p1: Point, q1: Point, p2: Point, q2: Point): Boolean {
                val o1 = orientation(p1, q1, p2)
                val o2 = orientation(p1, q1, q2)
                val o3 = orientation(p2, q2, p1)
                val o4 = orientation(p2, q2, q1)
                return o1 != o2 && o3 != o4
                        || (o1 == Orientation.COLINEAR && onSegment(p1, p2, q1))
                        || (o2 == Orientation.COLINEAR && onSegment(p1, q2, q1))
                        || (o3 == Orientation.COLINEAR && onSegment(p2, p1, q2))
                        || (o4 == Orientation.COLINEAR && onSegment(p2, q1, q2))
            }

            /**
             * Reports a point only in the o1 != o2 and o3 != o4 case. Colinear overlaps that
             * doIntersect accepts return null here. The shared denominator is the cross product of
             * the two directions, and it is non-zero in this branch because parallel segments
             * would make o1 equal o2.
             */
            fun intersection(p1: Point, q1: Point, p2: Point, q2: Point): Point? {
                val o1 = orientation(p1, q1, p2)
                val o2 = orientation(p1, q1, q2)
                val o3 = orientation(p2, q2, p1)
                val o4 = orientation(p2, q2, q1)
                return if (o1 != o2 && o3 != o4) {
                    val s1 = q1 - p1
                    val s2 = q2 - p2
                    val s = (-s1.y * (p1.x - p2.x) + s1.x * (p1.y - p2.y)) / (-s2.x * s1.y + s1.x * s2.y)
                    val t = (s2.x * (p1.y - p2.y) - s2.y * (p1.x - p2.x)) / (-s2.x * s1.y + s1.x * s2.y)
                    // t is the fraction along p1→q1 and s is the fraction along p2→q2. For
                    // example, (0,0)-(2,2) against (0,2)-(2,0) gives a denominator of -8, t = s =
                    // 0.5 and the point (1,1).
                    if (s in 0.0..1.0 && t in 0.0..1.0) {
                        Point(p1.x + (t * s1.x), p1.y + (t * s1.y))
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            private enum class Orientation { COLINEAR, CLOCKWISE, COUNTER_CLOCKWISE }
        }

        /**
         * Writes the object form with type "point". On reading it accepts either that object or a
         * bare coordinates array.
         */
        class Parser : JsonSerializer<Point>, JsonDeserializer<Point> {

            override fun serialize(
                src: Point,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.POINT.value,
                src.coordinates.asJsonArray()
            )

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Point {
                val coordinates = when {
                    json.isJsonObject -> json.asRequiredJsonObject().getAsRequiredJsonArray(KEY_COORDINATES)
                    json.isJsonArray -> json.asRequiredJsonArray()
                    else -> null
                }
                // Anything other than an object or an array, such as a JSON primitive or JsonNull,
                // ends here with an IllegalArgumentException.
                require(coordinates != null)
                return Point(Position.fromJsonArray(coordinates))
            }
        }
    }

    /**
     * Holds an ordered vertex list. Polygon only builds edges between neighbouring entries, so a
     * ring it uses must repeat its first point as its last to close.
     */
    data class LineString(val coordinates: List<Point>) : Geometry() {

        /**
         * Points are appended with no separator between them, e.g. "LineString: [ [x=0.0,
         * y=0.0][x=1.0, y=0.0] ]".
         */
        override fun toString() = buildString {
            append("LineString: [ ")
            coordinates.forEach {
                append(it.toString())
            }
            append(" ]")
        }

        /**
         * Writes the coordinates as an array of position arrays, with no per-point type. Reading
         * accepts the full object or a bare array, so a ring nested in a parent's coordinates can
         * arrive in either form.
         */
        class Parser : JsonSerializer<LineString>, JsonDeserializer<LineString> {

            override fun serialize(
                src: LineString,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.LINE_STRING.value,
                JsonArray()
                    .apply {
                        src.coordinates.forEach {
                            add(it.coordinates.asJsonArray())
                        }
                    }
            )

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): LineString {
                val coordinatesArray = when {
                    json.isJsonObject -> json.asRequiredJsonObject().getAsRequiredJsonArray(KEY_COORDINATES)
                    json.isJsonArray -> json.asRequiredJsonArray()
                    else -> null
                }

                requireNotNull(coordinatesArray) { "LineString must be either a JsonObject with a coordinates key or a JsonArray." }

                // Every element must itself be a position array; the result is copied into a new
                // list before wrapping.
                return coordinatesArray
                    .map {
                        it.asRequiredJsonArray()
                            .let { coordinatesJsonArray ->
                                Point(Position.fromJsonArray(coordinatesJsonArray))
                            }
                    }
                    .toList()
                    .let { points -> LineString(points) }
            }
        }
    }

    /**
     * Holds one exterior ring, any number of holes, a flat vertex list and triangle indices. The
     * geometric queries below read only the rings. Edges join consecutive stored points with no
     * wrap-around, so each ring needs its first point repeated at the end.
     */
    data class Polygon(
        val exteriorRing: LineString,
        val interiorRings: List<LineString>,
        val vertices: List<Point>,
        val triangulatedIndices: List<Int>
    ) : Geometry() {

        /**
         * Built from the exterior ring only, since the holes lie inside it. An empty exterior ring
         * makes BoundingBox throw on first access.
         */
        val boundingBox by lazy {
            BoundingBox(exteriorRing.coordinates)
        }

        /**
         * A closed triangle already needs four points, hence size > 3. Because this block is lazy,
         * a bad ring throws from contains or intersectionPoints, not from the constructor. Each
         * edge runs from the later point back to the earlier one, e.g. [A,B,C,A] gives (B,A),
         * (C,B), (A,C).
         */
        private val exteriorSegments by lazy {
            require(exteriorRing.coordinates.size > 3)
            exteriorRing
                .let { listOf(it) }
                .flatMap { exteriorLineString ->
                    exteriorLineString.coordinates.drop(1).zip(exteriorLineString.coordinates.dropLast(1))
                        .map { (currPoint, lastPoint) ->
                            Segment(currPoint, lastPoint)
                        }
                }
        }

        /**
         * Every hole must also have more than three points. Edges from all holes go into one flat
         * list, and the ring boundaries are not kept.
         */
        private val interiorSegments by lazy {
            require(interiorRings.all { interiorLineString -> interiorLineString.coordinates.size > 3 })
            interiorRings
                .flatMap { interiorLineString ->
                    interiorLineString.coordinates.drop(1).zip(interiorLineString.coordinates.dropLast(1))
                        .map { (currPoint, lastPoint) ->
                            Segment(currPoint, lastPoint)
                        }
                }
        }

        /**
         * Tags each edge with its ring kind, exterior edges first; intersectionPoints uses the tag
         * to decide where to cut its result.
         */
        private val segments by lazy {
            listOf(
                exteriorSegments.map { Pair(it, SegmentType.EXTERIOR) },
                interiorSegments.map { Pair(it, SegmentType.INTERIOR) }
            )
                .flatten()
        }

        // Ray casting: a horizontal ray from just left of the bounding box crosses the edges an odd number of times
        // when the point is inside.
        fun contains(point: Point): Boolean {
            // Points outside the bounding box return false before any edge is examined.
            var contains = false
            if (boundingBox.contains(point)) {
                // The ray starts left of xMin by MARGIN_PERCENT of the width, e.g. a box spanning
                // x 0..10 starts it at x = -0.01, outside every edge. A zero-width box starts it
                // exactly at xMin.
                Point(boundingBox.xMin - (boundingBox.xMax - boundingBox.xMin) * MARGIN_PERCENT, point.y)
                    .let { outsideBBoxPoint ->
                        Segment(outsideBBoxPoint, point)
                    }
                    .run {
                        // Hole edges are counted as well, so a point inside a hole crosses an even
                        // number of edges and is reported outside.
                        contains = this@Polygon
                            .segments
                            .fold(
                                0,
                                { acc, edge ->
                                    if ((edge.first.a.y > point.y) != (edge.first.b.y > point.y) &&
                                        Segment.doIntersect(
                                            this,
                                            edge.first
                                        )
                                    ) acc + 1
                                    else acc
                                }
                            )
                            .let { crossings -> crossings % 2 != 0 }
                    }
            }
            // Crossings are counted with doIntersect on edges that straddle the point's y, so a
            // vertex on the ray counts once and horizontal edges are skipped.
            return contains
        }

        // Intersections of the ray with the edges, nearest first, up to and including the first exterior edge.
        fun intersectionPoints(fromPoint: Point, orientation: Double) =
            Segment(
                fromPoint,
                orientation,
                max(boundingBox.height, boundingBox.width) * BBOX_RELATIVE_SCALE
            )
                .let { extendedRay ->
                    segments.mapNotNull { (segment, type) ->
                        Segment.intersection(extendedRay, segment)
                            ?.let { point ->
                                Pair(
                                    point,
                                    type
                                )
                            }
                    }
                }
                .sortedBy { segmentPair -> fromPoint.distanceTo(segmentPair.first) }
                .let { sortedSegmentPairs ->
                    val endIndex = sortedSegmentPairs
                        .indexOfFirst { segmentPair ->
                            segmentPair.second == SegmentType.EXTERIOR
                        }
                        .let { exteriorIndex ->
                            if (exteriorIndex == -1) sortedSegmentPairs.size
                            else exteriorIndex + 1
                        }
                    // endIndex is one past the first exterior hit, or the full list size if there
                    // is none. For example, sorted kinds [INTERIOR, INTERIOR, EXTERIOR, INTERIOR]
                    // keep three points. The ray's length is BBOX_RELATIVE_SCALE times the larger
                    // box side, and only proper crossings from intersection are collected.
                    sortedSegmentPairs.take(endIndex)
                }
                .map { it.first }

        /**
         * Applies the shoelace formula to consecutive exterior points and ignores holes.
         * signedArea's sign follows the winding but cancels in the ratio. For example, the square
         * (0,0),(2,0),(2,2),(0,2),(0,0) gives aux terms 0, 4, 4, 0, an area of 4, sums of 24, and
         * a centroid of (1,1). A zero-area ring divides by zero.
         */
        fun calculateCentroid(): Point {
            var signedArea = 0.0
            var centroidX = 0.0
            var centroidY = 0.0
            exteriorRing.coordinates
                .dropLast(1)
                .zip(exteriorRing.coordinates.drop(1))
                .forEach { (currVertex, nextVertex) ->
                    val aux = currVertex.x * nextVertex.y - nextVertex.x * currVertex.y
                    signedArea += aux
                    centroidX += (currVertex.x + nextVertex.x) * aux
                    centroidY += (currVertex.y + nextVertex.y) * aux
                }
            signedArea *= 0.5
            return Point(centroidX / (6 * signedArea), centroidY / (6 * signedArea))
        }

        /**
         * Each hole becomes a polygon with no holes, vertices or indices, and reversing its points
         * flips its winding. asReversed gives a view backed by the hole's list, not a copy.
         */
        fun holesToMultiPolygon(): List<Polygon> {
            return interiorRings.map { interiorRing ->
                Polygon(
                    LineString(interiorRing.coordinates.asReversed()),
                    listOf(),
                    listOf(),
                    listOf()
                )
            }
        }

        /**
         * Writes the exterior ring followed by each hole, each serialized through the context,
         * under coordinates, with tri_indices placed beside it. The vertices list is not written;
         * deserialize rebuilds it.
         */
        class Parser : JsonSerializer<Polygon>, JsonDeserializer<Polygon> {

            override fun serialize(
                src: Polygon,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.POLYGON.value,
                JsonArray()
                    .apply {
                        add(context.serialize(src.exteriorRing))
                        src.interiorRings.forEach {
                            add(context.serialize(it))
                        }
                    }
            ).also { element ->
                element.asJsonObject.add(
                    KEY_TRIANGULATED_INDICES,
                    JsonArray().apply { src.triangulatedIndices.forEach { add(it) } }
                )
            }

            /**
             * Element 0 is the exterior and the rest are holes. An empty coordinates array fails
             * the size check. vertices is rebuilt as the exterior's points followed by each hole's
             * points in order, so each ring's repeated closing point appears twice in it.
             */
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Polygon {
                val coordinates =
                    if (json.isJsonObject) json.asRequiredJsonObject().getAsRequiredJsonArray(KEY_COORDINATES) else null
                require(coordinates != null) { "Polygon must be either a JsonObject with a coordinates key or a JsonArray." }
                val exterior = coordinates
                    .let {
                        require(it.size() >= 1)
                        context.deserialize<LineString>(
                            it.get(0),
                            object : TypeToken<LineString>() {}.type
                        )
                    }
                val interior = coordinates
                    .drop(1)
                    .map { interiorLineStringJsonElement ->
                        context.deserialize<LineString>(
                            interiorLineStringJsonElement,
                            object : TypeToken<LineString>() {}.type
                        )
                    }
                    .toList()
                val vertices = mutableListOf<Point>()
                vertices.addAll(exterior.coordinates)
                interior.forEach { vertices.addAll(it.coordinates) }
                return Polygon(
                    exterior,
                    interior,
                    vertices,
                    if (json.isJsonObject) json.asRequiredJsonObject()
                        .getAsRequiredJsonArray(KEY_TRIANGULATED_INDICES)
                        .map { triangulatedInt ->
                            context.deserialize<Int>(
                                triangulatedInt,
                                object : TypeToken<Int>() {}.type
                            )
                        } else {
                        null
                    }
                        ?: emptyList<Int>()
                )
            }
        }

        /**
         * A directed pair a→b. The second constructor takes a start point, an angle in radians
         * counter-clockwise from +x, and a length. For example, (0,0), π/2, 5 gives b ≈ (0,5).
         */
        data class Segment(val a: Point, val b: Point) {

            constructor(a: Point, orientation: Double, distance: Double) : this(
                a,
                Point(a.x + cos(orientation) * distance, a.y + distance * sin(orientation))
            )

            /**
             * Recomputes the midpoint on every read.
             */
            val centerPoint
                get() = Point((a.x + b.x) / 2.0, (a.y + b.y) / 2.0)

            // Angle of the segment from a to b, in [0, 2π)
            val orientation: Double
                get() {
                    // Points compare by coordinates, so a zero-length segment has no direction and
                    // reports 0.
                    if (a == b) return 0.0
                    // Negating atan2 of the flipped dy gives the usual counter-clockwise angle,
                    // matching the angle constructor. For example, a (0,0), b (0,-1) gives -π/2,
                    // which the next line shifts to 3π/2.
                    val angle = -atan2(a.y - b.y, b.x - a.x)
                    return if (angle < 0.0) angle + 2 * PI else angle
                }

            val length
                get() = Point.distance(a, b)

            companion object {

                fun doIntersect(s1: Segment, s2: Segment) = Point.doIntersect(s1.a, s1.b, s2.a, s2.b)

                // Unlike doIntersect, this returns null for colinear overlaps.
                fun intersection(s1: Segment, s2: Segment) = Point.intersection(s1.a, s1.b, s2.a, s2.b)
            }
        }

        private enum class SegmentType { EXTERIOR, INTERIOR }
    }

    /**
     * A list of polygons that answers the same queries by visiting each polygon in list order.
     */
    data class MultiPolygon(val polygons: List<Polygon>) : Geometry() {

        /**
         * Spans every polygon's exterior ring, so there must be at least one point overall.
         */
        val boundingBox by lazy {
            mutableListOf<Point>()
                .apply {
                    polygons.forEach { addAll(it.exteriorRing.coordinates) }
                }
                .let { points ->
                    BoundingBox(points)
                }
        }

        /**
         * Concatenates each polygon's results in polygon order without re-sorting. Each part is
         * nearest-first and cut at that polygon's own first exterior hit.
         */
        fun intersectionPoints(fromPoint: Point, orientation: Double) = mutableListOf<Point>()
            .apply {
                polygons.forEach {
                    addAll(it.intersectionPoints(fromPoint, orientation))
                }
            }

        /**
         * True if any polygon contains the point, so overlaps and holes are judged polygon by
         * polygon.
         */
        fun contains(point: Point) = polygons.any { polygon -> polygon.contains(point) }

        /**
         * Keeps only the coordinates array of each serialized polygon, which assumes the context
         * returns an object for each one. It adds tri_indices as a parallel array holding one
         * index array per polygon.
         */
        class Parser : JsonSerializer<MultiPolygon>, JsonDeserializer<MultiPolygon> {

            override fun serialize(
                src: MultiPolygon,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.MULTI_POLYGON.value,
                JsonArray()
                    .apply {
                        src.polygons
                            .forEach { add(context.serialize(it).asJsonObject.get(KEY_COORDINATES)) }
                    }
            ).also { element ->
                element.asJsonObject.add(
                    KEY_TRIANGULATED_INDICES,
                    JsonArray().apply {
                        src.polygons.forEach { polygon ->
                            add(JsonArray().apply { polygon.triangulatedIndices.forEach { add(it) } })
                        }
                    }
                )
            }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): MultiPolygon {
                val root = json.asRequiredJsonObject()
                val coordinatesArray = root.getAsRequiredJsonArray(KEY_COORDINATES)
                val triangulatedIndicesArray = root.getAsRequiredJsonArray(KEY_TRIANGULATED_INDICES)
                // Entry i of coordinates is paired with entry i of tri_indices, so the two arrays
                // must have equal lengths. Each pair is rebuilt into the object shape
                // Polygon.Parser reads and passed back through the context.
                require(coordinatesArray.size() == triangulatedIndicesArray.size())
                return coordinatesArray
                    .mapIndexed { index, coordinatesArrayElem ->
                        Pair(coordinatesArrayElem, triangulatedIndicesArray.get(index))
                    }
                    .map { (coordinatesArrayElem, triangulatedIndicesArrayElem) ->
                        JsonObject()
                            .apply {
                                add(KEY_COORDINATES, coordinatesArrayElem)
                                add(KEY_TRIANGULATED_INDICES, triangulatedIndicesArrayElem)
                            }
                            .let { polygonJsonObject ->
                                context.deserialize<Polygon>(
                                    polygonJsonObject,
                                    object : TypeToken<Polygon>() {}.type
                                )
                            }
                    }
                    .toList()
                    .let {
                        MultiPolygon(it)
                    }
            }
        }
    }

    /**
     * Serializes as a flat array of position arrays. Deserializing requires the object form and an
     * array for every element.
     */
    data class MultiPoint(val coordinates: List<Point>) : Geometry() {

        class Parser : JsonSerializer<MultiPoint>, JsonDeserializer<MultiPoint> {

            override fun serialize(
                src: MultiPoint,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.MULTI_POINT.value,
                JsonArray()
                    .apply {
                        src.coordinates.forEach {
                            add(it.coordinates.asJsonArray())
                        }
                    }
            )

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): MultiPoint =
                json.asRequiredJsonObject()
                    .getAsRequiredJsonArray(KEY_COORDINATES)
                    .map {
                        it.asRequiredJsonArray()
                            .let { coordinatesJsonArray ->
                                Point(Position.fromJsonArray(coordinatesJsonArray))
                            }
                    }
                    .toList()
                    .let {
                        MultiPoint(it)
                    }
        }
    }

    /**
     * Each line string is serialized and deserialized through the context; only the object form is
     * read.
     */
    data class MultiLineString(val coordinates: List<LineString>) : Geometry() {

        class Parser : JsonSerializer<MultiLineString>, JsonDeserializer<MultiLineString> {

            override fun serialize(
                src: MultiLineString,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.MULTI_LINE_STRING.value,
                JsonArray()
                    .apply {
                        src.coordinates
                            .forEach { add(context.serialize(it)) }
                    }
            )

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): MultiLineString {
                val coordinatesArray = json.asRequiredJsonObject().getAsRequiredJsonArray(KEY_COORDINATES)
                return coordinatesArray.map { coordinatesArrayElem ->
                    context.deserialize<LineString>(
                        coordinatesArrayElem,
                        object : TypeToken<LineString>() {}.type
                    )
                }.toList().let {
                    MultiLineString(it)
                }
            }
        }
    }

    /**
     * A position plus an orientation Float that is written under the ori_rad key. Equality covers
     * both values, since x and y are body fields.
     */
    data class Pose(val coordinates: Position, val orientation: Float) : Geometry() {
        val x = coordinates.x
        val y = coordinates.y

        class Parser : JsonSerializer<Pose>, JsonDeserializer<Pose> {

            override fun serialize(
                src: Pose,
                typeOfSrc: Type,
                context: JsonSerializationContext
            ) = src.asGeometryJsonElement(
                GeoType.POSE.value,
                src.coordinates.asJsonArray(),
                src.orientation
            )

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): Pose {
                // Both coordinates and the orientation number must be present; the number is
                // narrowed to Float.
                val root = json.asRequiredJsonObject()
                return Pose(
                    Position.fromJsonArray(root.getAsRequiredJsonArray(KEY_COORDINATES)),
                    root.getAsRequiredNumber(KEY_ORIENTATION).toFloat()
                )
            }
        }

    }

    /**
     * Builds {type, coordinates} and adds the orientation only when it is non-null, which among
     * these parsers only Pose passes.
     */
    protected fun asGeometryJsonElement(
        type: String,
        coordinates: JsonArray,
        orientation: Float? = null
    ): JsonElement {
        return JsonObject().apply {
            add(
                Element.TYPE.jsonKey,
                JsonPrimitive(type)
            )
            add(
                Element.COORDINATES.jsonKey,
                coordinates
            )
            orientation?.let {
                add(
                    Element.ORIENTATION.jsonKey,
                    JsonPrimitive(it)
                )
            }
        }
    }

    /**
     * An axis-aligned box fixed by the points at construction. The bounds are var, and width,
     * height, center and contains read their current values.
     */
    class BoundingBox(points: List<Geometry.Point>) {
        var xMax: Double
        var xMin: Double
        var yMax: Double
        var yMin: Double

        init {
            // An empty list is rejected because the first point seeds all four bounds.
            require(points.isNotEmpty())
            val firstPoint = points.first()
            xMax = firstPoint.x
            xMin = firstPoint.x
            yMax = firstPoint.y
            yMin = firstPoint.y
            points.drop(1).forEach { point ->
                xMax = max(point.x, xMax)
                xMin = min(point.x, xMin)
                yMax = max(point.y, yMax)
                yMin = min(point.y, yMin)
            }
        }

        val width: Double
            get() = abs(xMax - xMin)

        val height: Double
            get() = abs(yMax - yMin)

        val center: Point
            get() = Point((xMax + xMin) / 2.0, (yMax + yMin) / 2.0)

        /**
         * The edges count as inside, e.g. a box over x 0..10, y 0..10 contains (10,5).
         */
        fun contains(point: Point) = !(point.x < xMin || point.x > xMax || point.y < yMin || point.y > yMax)
    }

    /**
     * These strings are what serialize writes and what typeOfGeometry matches.
     */
    private enum class GeoType(val value: String) {
        POINT("point"),
        MULTI_POINT("multipoint"),
        LINE_STRING("linestring"),
        MULTI_LINE_STRING("multilinestring"),
        POLYGON("polygon"),
        MULTI_POLYGON("multipolygon"),
        POSE("pose")
    }

    private enum class Element(val jsonKey: String) {
        TYPE(KEY_TYPE),
        COORDINATES(KEY_COORDINATES),
        TRIANGULATED_INDICES(KEY_TRIANGULATED_INDICES),
        ORIENTATION(KEY_ORIENTATION)
    }

    companion object {
        private const val KEY_COORDINATES = "coordinates"
        private const val KEY_TYPE = "type"
        private const val KEY_ORIENTATION = "ori_rad"
        private const val KEY_TRIANGULATED_INDICES = "tri_indices"
        /**
         * The fraction of the box width by which Polygon.contains starts its ray left of xMin.
         */
        private const val MARGIN_PERCENT = 0.001
        /**
         * The multiplier on the box's larger side that sets the ray length in
         * Polygon.intersectionPoints.
         */
        private const val BBOX_RELATIVE_SCALE = 1.1
    }
}
