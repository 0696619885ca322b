/*
 * Component-wise arithmetic on Position, together with vector helpers for length, distance,
 * normalization, dot product and 2D cross product, plus a midpoint for Geometry.Point. With the
 * operator overloads, expressions such as (to - from).length() read as vector math. distance and
 * distanceTo are built on minus and length. length, dot and cross narrow their results to Float.
 */
package com.ixvetix.maps.util

import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import kotlin.math.sqrt

internal operator fun Position.plus(other: Position): Position {
    return Position(x + other.x, y + other.y)
}

internal operator fun Position.minus(other: Position): Position {
    return Position(x - other.x, y - other.y)
}

internal operator fun Position.times(other: Position): Position {
    return Position(x * other.x, y * other.y)
}

internal operator fun Position.times(other: Float): Position {
    return Position(x * other, y * other)
}

internal operator fun Position.div(other: Position): Position {
    return Position(x / other.x, y / other.y)
}

internal operator fun Position.div(other: Float): Position {
    return Position(x / other, y / other)
}

internal operator fun Position.unaryMinus(): Position {
    return times(-1.0f)
}

/**
 * Euclidean norm; for example, (3, 4) gives 5.
 */
internal fun Position.length(): Float {
    return sqrt(x * x + y * y).toFloat()
}

internal fun Position.Companion.distance(from: Position, to: Position): Float {
    return (to - from).length()
}

internal infix fun Position.distanceTo(other: Position): Float {
    return Position.distance(this, other)
}

/**
 * Divides each component by the length, so any non-zero input yields a vector of length 1.
 */
internal fun Position.normalized(): Position {
    val length = this.length()
    return this / length
}

internal fun Position.dot(other: Position): Float {
    return (x * other.x + y * other.y).toFloat()
}

/**
 * The z part of the 3D cross product. In a y-up frame it is positive when other lies
 * counter-clockwise of this; for example, (1, 0) crossed with (0, 1) gives 1.
 */
internal fun Position.cross(other: Position): Float {
    return (x * other.y - y * other.x).toFloat()
}

/**
 * Averages each coordinate; for example, (0, 0) and (2, 4) give (1, 2).
 */
internal fun Geometry.Point.Companion.midpoint(p: Geometry.Point, q: Geometry.Point): Geometry.Point {
    return Geometry.Point((p.x + q.x) / 2.0, (p.y + q.y) / 2.0)
}
