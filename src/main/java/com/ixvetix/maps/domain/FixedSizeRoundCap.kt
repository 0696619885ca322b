/*
 * Draws a round cap as a fan of triangles around the midpoint of inner and outer, sweeping half a
 * turn counterclockwise from one point to the other.
 */
package com.ixvetix.maps.domain

import com.ixvetix.maps.util.distanceTo
import com.ixvetix.maps.util.div
import com.ixvetix.maps.util.minus
import com.ixvetix.maps.util.normalized
import com.ixvetix.maps.util.plus
import com.ixvetix.maps.util.times
import com.ixvetix.maps.util.unaryMinus
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class FixedSizeRoundCap(override val inner: Position, override val outer: Position, override val capPosition: CapPosition): FixedSizeCap, FixedSizeJoinable {

    /**
     * The distance between inner and outer, so the radius is half of it.
     */
    private val strokeWidth: Float
        get() = abs(inner.distanceTo(outer))

    // Half-width vector from the cap center, pointing to where the half circle starts.
    private val translationVector: Position
        get() {
            // Equals (inner - outer)/2 for START and its negation for END. With inner (0,1) and
            // outer (0,-1), START gives (0,1), which rotates to (-1,0), behind the line. END gives
            // (0,-1), which rotates to (1,0), past its end.
            val skew = ((inner - outer).normalized() * strokeWidth).div(2f)
            return when (capPosition) {
                CapPosition.START -> skew
                CapPosition.END -> -skew
            }
        }

    override val triangles: List<FixedSizeTriangle> get() {
        val center = ((outer - inner).div(2f)) + inner

        val vec = translationVector
        // i runs 0..sides inclusive, so there are 51 triangles. The first end equals start, and
        // the last reaches outer for START or inner for END.
        val sides = 50
        var start = when (capPosition) {
            CapPosition.START -> inner
            CapPosition.END -> outer
        }
        val triangles = mutableListOf<FixedSizeTriangle>()
        // Fan of triangles sweeping the half circle by rotating the translation vector.
        for (i in 0..sides) {
            val angle = (PI * i) / sides
            val x = cos(angle) * vec.x - sin(angle) * vec.y
            val y = sin(angle) * vec.x + cos(angle) * vec.y
            val end = center + Position(x, y)
            triangles.add(
                FixedSizeTriangle(
                    a = center,
                    b = start,
                    c = end
                )
            )
            start = end
        }
        return triangles
    }
}
