package com.ixvetix.maps.domain

/**
 * One vertex of a polyline with its neighbours: Start has no previous vertex, End has no next, and
 * Interior has both.
 */
sealed class FixedSizeSegment {
    data class Start(val vert: Position, val next: Position) : FixedSizeSegment()
    data class Interior(val prev: Position, val vert: Position, val next: Position) :
        FixedSizeSegment()
    data class End(val prev: Position, val vert: Position) : FixedSizeSegment()


    /**
     * Returns a String "C" in the form "Segment A -> [B] -> C" E.g. "Segment [0,0] -> [4,4] ->
     * [0,4]". The [] denotes the vertex being joined between in the case of interior segments,
     * start vertex in the case of start segments and end vertex in the case of end segments.
     */
    override fun toString(): String {
        return when (this) {
            is Start -> "Segment start: [${vert}] -> $next"
            is Interior -> "Segment $prev -> [${vert}] -> $next"
            is End -> "Segment end: $prev -> [${vert}]"
        }
    }

}
