/*
 * Rotates map geometries by an angle in radians about a pivot that defaults to the origin. Every
 * composite shape rotates by mapping each of its parts through the point formula.
 */
package com.ixvetix.maps.util

import com.ixvetix.maps.domain.Geometry
import kotlin.math.cos
import kotlin.math.sin

/**
 * This is the standard 2D rotation applied to the offset from the pivot. For example, (1, 0)
 * rotated by π/2 about the origin becomes (cos·1, sin·1) ≈ (0, 1).
 */
fun Geometry.Point.rotate(
    radians: Double,
    pivot: Geometry.Point = Geometry.Point(0.0, 0.0)
) = Geometry.Point(
    x = cos(radians) * (x - pivot.x) - sin(radians) * (y - pivot.y) + pivot.x,
    y = sin(radians) * (x - pivot.x) + cos(radians) * (y - pivot.y) + pivot.y
)

fun Geometry.LineString.rotate(
    radians: Double,
    pivot: Geometry.Point = Geometry.Point(0.0, 0.0)
) = Geometry.LineString(
    coordinates = coordinates.map { it.rotate(radians, pivot) }
)

/**
 * Vertices move but keep their order, so triangulatedIndices is passed through unchanged and still
 * indexes the same triangles.
 */
fun Geometry.Polygon.rotate(
    radians: Double,
    pivot: Geometry.Point = Geometry.Point(0.0, 0.0)
) = Geometry.Polygon(
    exteriorRing = exteriorRing.rotate(radians, pivot),
    interiorRings = interiorRings.map { it.rotate(radians, pivot) },
    vertices = vertices.map { it.rotate(radians, pivot) },
    triangulatedIndices = triangulatedIndices
)

fun Geometry.MultiPolygon.rotate(
    radians: Double,
    pivot: Geometry.Point = Geometry.Point(0.0, 0.0)
) = Geometry.MultiPolygon(
    polygons = polygons.map { it.rotate(radians, pivot) }
)
