package com.ixvetix.maps.renderer.geometry

import kotlin.math.sqrt

/**
 * Represents a two-dimensional location in xy-space.
 */
open class PointGeometry(
    open var x: Double,
    open var y: Double,
) : SpatialGeometry() {

    /**
     * Changes this object in place. A LineGeometry sharing it keeps its old slope until its
     * calculate runs again, and the hash code changes too.
     */
    fun updatePosition(x: Double, y: Double) {
        this.x = x
        this.y = y
    }

    /**
     * Finds the squared distance between two points. This is useful when distances only
     * need to be compared, i.e. sorting, because it avoids the more expensive square root.
     */
    fun distanceSquaredFrom(point: PointGeometry): Double {
        // Example: from (0,0) to (3,4) gives 25, and distanceFrom gives 5.
        val dx = point.x - this.x
        val dy = point.y - this.y
        return dx * dx + dy * dy
    }

    /**
     * Finds the distance between two points.
     */
    fun distanceFrom(point: PointGeometry): Double {
        return sqrt(distanceSquaredFrom(point))
    }

    /**
     * Provides a fast way to find the center point between two points.
     */
    fun centerBetweenTwoPoints(point: PointGeometry): PointGeometry {
        val x = (this.x + point.x) / 2
        val y = (this.y + point.y) / 2
        return PointGeometry(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance never equals a plain PointGeometry
        // with the same coordinates.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PointGeometry
        // Exact double comparison with no tolerance.
        return x == other.x && y == other.y
    }

    override fun hashCode(): Int {
        // Hashes the float-rounded coordinates. Equal doubles round to equal floats, and nearby
        // doubles may share a hash.
        var result = 31 + x.toFloat().toBits()
        result = 31 * result + y.toFloat().toBits()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("[x=")
            append(x)
            append(", y=")
            append(y)
            append("]")
        }
    }
}
