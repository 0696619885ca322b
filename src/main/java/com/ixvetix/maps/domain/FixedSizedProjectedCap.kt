/*
 * Extends a stroke end past its last edge by pushing the inner–outer edge sideways by half its own
 * length. The rectangle between the edge and the pushed copy is returned as two triangles. Width,
 * offset and triangles are recomputed from the constructor values on every read.
 */
package com.ixvetix.maps.domain

import com.ixvetix.maps.util.distanceTo
import com.ixvetix.maps.util.div
import com.ixvetix.maps.util.minus
import com.ixvetix.maps.util.normalized
import com.ixvetix.maps.util.plus
import com.ixvetix.maps.util.times
import com.ixvetix.maps.util.unaryMinus
import kotlin.math.abs

class FixedSizedProjectedCap(
    override val inner: Position,
    override val outer: Position,
    override val capPosition: CapPosition
) : FixedSizeCap, FixedSizeJoinable {

    private val strokeWidth: Float
        get() = abs(inner distanceTo outer)

    private val projectionVector: Position
        get() {
            val delta = outer - inner
            // perpendicular of the inner-to-outer edge, scaled to half the stroke width
            val normal: Position = Position(delta.y, -delta.x)
                .normalized() * strokeWidth / 2.0F
            // END negates the START offset, so the two ends of a stroke push outward in opposite
            // directions. For example, inner (0,0), outer (0,2) gives (1,0) for START and (-1,0)
            // for END.
            return when (capPosition) {
                CapPosition.START -> normal
                CapPosition.END -> normal.unaryMinus()
            }
        }

    override val triangles: List<FixedSizeTriangle>
        get() {
            val projectionVector = projectionVector
            val capInner = inner + projectionVector
            val capOuter = outer + projectionVector

            val leftTri = FixedSizeTriangle(capInner, capOuter, outer)
            val rightTri = FixedSizeTriangle(capInner, outer, inner)

            return listOf(leftTri, rightTri)
        }

}
