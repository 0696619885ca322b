/*
 * Quadrant helpers for placing a size label: one picks which half-extent of the label applies
 * along an offset direction, the other gives the sign of that offset.
 */
package com.ixvetix.maps.renderer.node.keepoutzone

import com.ixvetix.maps.renderer.util.Quadrant

fun Quadrant.boundsOffset(
    direction: OffsetDirection,
    verticalOffset: Float,
    horizontalOffset: Float,
): Float {
    val isVertical = (direction == OffsetDirection.VERTICAL)

    return when (this) {
        Quadrant.Zero, Quadrant.Pi -> if (isVertical) verticalOffset else horizontalOffset
        // Quarter turns swap the axes, so a vertical offset uses the horizontal half-extent here.
        Quadrant.PiOverTwo, Quadrant.ThreePiOverTwo -> if (isVertical) horizontalOffset else verticalOffset
    }
}

fun Quadrant.directionMultiplier(direction: OffsetDirection): Float? {
    val isVertical = (direction == OffsetDirection.VERTICAL)

    return when (this) {
        // Null means no sign flip, and the label placement code treats it as 1.
        Quadrant.Zero -> null
        Quadrant.PiOverTwo -> if (isVertical) null else -1F
        Quadrant.Pi -> -1F
        Quadrant.ThreePiOverTwo -> if (isVertical) -1F else null
    }
}
