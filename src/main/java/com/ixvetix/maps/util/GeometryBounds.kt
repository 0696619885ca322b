package com.ixvetix.maps.util

import com.ixvetix.maps.domain.Geometry

/** Create a bounding circle for the geometry object. */
internal fun Geometry.Point.boundingCircle(): BoundingCircle {
    // A single point yields INVALID, a negative radius, rather than a zero-radius circle.
    return BoundingCircle.INVALID
}

/** Create a bounding circle for the geometry object. */
internal fun Geometry.MultiPoint.boundingCircle(): BoundingCircle {
    // An empty coordinate list yields INVALID.
    return BoundingCircle.create(coordinates)
}

/** Create a bounding circle for the geometry object. */
internal fun Geometry.LineString.boundingCircle(): BoundingCircle {
    return BoundingCircle.create(coordinates)
}

/** Create a bounding circle for the geometry object. */
internal fun Geometry.MultiLineString.boundingCircle(): BoundingCircle {
    // Points from all lines are pooled into one list. Duplicate points are harmless.
    val points = mutableListOf<Geometry.Point>()
    for (line in coordinates) {
        points += line.coordinates
    }
    return BoundingCircle.create(points)
}

/** Create a bounding circle for the geometry object. */
internal fun Geometry.Polygon.boundingCircle(): BoundingCircle {
    // Vertices suffice because edges are straight and a circle containing both ends contains the
    // segment.
    return BoundingCircle.create(vertices)
}

/** Create a bounding circle for the geometry object. */
internal fun Geometry.MultiPolygon.boundingCircle(): BoundingCircle {
    val points = mutableListOf<Geometry.Point>()
    for (polygon in polygons) {
        points += polygon.vertices
    }
    return BoundingCircle.create(points)
}
