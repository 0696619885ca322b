/*
 * Turns a line string into a flat triangle mesh for a stroke of fixed width. The override
 * meshDataFor runs four stages in order. segments labels each vertex as a start, interior or end
 * together with its neighbours. joinables turns each of those into a cap or a miter or bevel join
 * that holds the stroke's corner points. trianglesFor stitches consecutive joinables together and
 * adds each one's own triangles, and the other meshDataFor merges equal corners into indexed
 * vertices on the plane z = 0.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.renderer.util.MeshData
import com.ixvetix.maps.util.distanceTo
import com.ixvetix.maps.util.div
import com.ixvetix.maps.util.minus
import com.ixvetix.maps.util.plus
import com.ixvetix.maps.util.times
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sin

/**
 * The override meshDataFor feeds these settings and miterLimit into joinables, which reads only
 * its own parameters.
 */
class FixedSizeLineExpander(val joinStyle: JoinStyle,
                            val capStyle: CapStyle,
                            val strokePosition: StrokePosition,
                            val strokeWidth: Float) : Expander() {

    /**
     * Upper bound on the miter ratio 1/sin of the turn's smaller angle; above it an interior
     * vertex gets a bevel instead.
     */
    val miterLimit = 4f

    fun segments(lineString: Geometry.LineString): List<FixedSizeSegment> {
        // Needs two points. The second check rejects any coordinate equal to the one after it,
        // because a zero-length edge would divide by a zero distance when normalizing.
        require(lineString.coordinates.size > 1)
        require(lineString.coordinates.zip(lineString.coordinates.drop(1))
            .fold(false) { acc, (a, b) ->
                acc || a == b
            }.not())

        var i = 0
        // Because consecutive duplicates are rejected, a closed line has at least three
        // coordinates, so at least two remain after the repeated last point is dropped. Example:
        // (a,b,c,a) becomes Interior(c,a,b), Interior(a,b,c), Interior(b,c,a).
        val closed = lineString.coordinates.first() == lineString.coordinates.last()
        val segments: MutableList<FixedSizeSegment> = mutableListOf()
        if (closed) {
            // A closed line has no caps: every vertex is a joint, wrapping around at both ends.
            val coordinates =
                lineString.coordinates.dropLast(1).map(Geometry.Point::coordinates)
            for (vert in coordinates) {
                val next = i + 1
                segments.add(
                    if (i == 0) {
                        FixedSizeSegment.Interior(
                            prev = coordinates.last(),
                            vert = vert,
                            next = coordinates[next]
                        )
                    } else if (i == coordinates.size - 1) {
                        FixedSizeSegment.Interior(
                            prev = coordinates[i - 1],
                            vert = vert,
                            next = coordinates.first()
                        )
                    } else {
                        FixedSizeSegment.Interior(
                            prev = coordinates[i - 1],
                            vert = vert,
                            next = coordinates[next]
                        )
                    }
                )
                i = next
            }
        } else {
            val coordinates =
                lineString.coordinates.map(Geometry.Point::coordinates)
            // The first vertex becomes Start, the last End, and the rest Interior; two points give
            // only a Start and an End.
            for (vert in coordinates) {
                val nextIndex = i + 1
                val segment =
                    if (i == 0) {
                        FixedSizeSegment.Start(vert, coordinates[nextIndex])
                    } else if (i == coordinates.size - 1) {
                        FixedSizeSegment.End(
                            coordinates[i - 1],
                            vert
                        )
                    } else {
                        FixedSizeSegment.Interior(
                            prev = coordinates[i - 1],
                            vert = vert,
                            next = coordinates[nextIndex]
                        )
                    }
                segments.add(segment)
                i = nextIndex
            }
        }
        return segments
    }

    fun joinables(segments: List<FixedSizeSegment>,
                  strokeWidth: Float,
                  strokePosition: StrokePosition,
                  miterLimit: Float,
                  joinStyle: JoinStyle,
                  capStyle: CapStyle): List<FixedSizeJoinable> {
        val joinables = mutableListOf<FixedSizeJoinable>()
        for (segment in segments) {
            // Fraction of strokeWidth placed to the left of the direction of travel, taking y as
            // up. This is the side of each cap's first point and of each join's intersection;
            // innerRatio is the share on the right.
            val strokeRatio: Float = when (strokePosition) {
                StrokePosition.INTERIOR -> 1.0f
                StrokePosition.EXTERIOR -> 0.0f
                StrokePosition.CENTERED -> 0.5f
            }
            val innerRatio = 1 - strokeRatio
            if (segment is FixedSizeSegment.Start) {
                val intersectionSkew =
                    (segment.next - segment.vert).div(segment.next.distanceTo(segment.vert))
                // (y, -x) turns the unit direction a quarter turn clockwise. Heading +x with width
                // 2 and CENTERED gives start = vert+(0,1) and end = vert-(0,1). INTERIOR gives
                // start = vert+(0,2) and end = vert.
                val perpendicularSkew = Position(intersectionSkew.y, -intersectionSkew.x)
                val start = segment.vert - perpendicularSkew * strokeRatio * (strokeWidth)
                val end = segment.vert + perpendicularSkew * innerRatio * (strokeWidth)
                joinables.add(
                    when (capStyle) {
                        CapStyle.BUTT -> FixedSizedButtCap(start, end, CapPosition.START)
                        CapStyle.PROJECTING -> FixedSizedProjectedCap(
                            start,
                            end,
                            CapPosition.START
                        )
                        CapStyle.ROUND -> FixedSizeRoundCap(
                            start,
                            end,
                            CapPosition.START
                        )
                    }
                )
            } else if (segment is FixedSizeSegment.Interior) {
                val prev = atan2(segment.vert.y - segment.prev.y, segment.vert.x - segment.prev.x)
                val next = atan2(segment.vert.y - segment.next.y, segment.vert.x - segment.next.x)
                // The +PI terms cancel, so angle is prev minus next, the headings of both edges
                // into vert, wrapped into [0, 2π).
                val rawAngle = (prev + PI) - (next + PI)
                val angle = if (rawAngle < 0) rawAngle + 2 * PI else rawAngle
                // Example: (-1,0)→(0,0)→(0,1) turns left, and headings 0 and -π/2 give angle π/2,
                // not obtuse. Ending at (0,-1) instead turns right and gives 3π/2, obtuse. The
                // swap picks prev2 and next2 so the intersection lands on the left side in both
                // cases.
                val obtuse = angle >= PI
                val prev2 = if (obtuse) segment.prev else segment.next
                val vert = segment.vert
                val next2 = if (obtuse) segment.next else segment.prev

                // Dividing by sin stretches each edge offset so the two offset edges meet at the
                // corner. sin is negative when obtuse, which flips both scales. For the left turn
                // with width 2 and CENTERED: scale1=(0,2), scale2=(-2,0), intersection (-1,1),
                // reflected point (1,-1).
                val joinX = (strokeWidth / sin(angle).toFloat())
                val joinY = (strokeWidth / sin(angle).toFloat())
                val perpendicularSkew1 = (prev2 - vert).div((prev2.distanceTo(vert)))
                val perpendicularSkew2 = (next2 - vert).div((vert.distanceTo(next2)))
                val scale1 = perpendicularSkew1 * joinY
                val scale2 = perpendicularSkew2 * joinX
                val intersection = (vert + (scale1 * strokeRatio) + (scale2 * strokeRatio))

                // Folds the turn into [0, π], so sin is never negative. For a nonzero width, ratio
                // reduces to 1/sin(smallAngle). With limit 4 a miter survives only while
                // sin(smallAngle) ≥ 0.25, roughly 14.5° to 165.5°; a right angle gives ratio 1.
                val smallAngle = if (obtuse) PI.times(2) - angle else angle
                val ratio = ((strokeWidth) / sin(smallAngle)) / strokeWidth
                val style = when (joinStyle) {
                    JoinStyle.MITER -> if (ratio > miterLimit) JoinStyle.BEVEL else JoinStyle.MITER
                    JoinStyle.BEVEL -> JoinStyle.BEVEL
                }

                joinables.add(when (style) {
                    JoinStyle.MITER -> {
                        val innerRatio = 1 - strokeRatio
                        // Mirrors the intersection through vert using innerRatio. This point
                        // becomes the miter's outer point, and the intersection becomes its inner
                        // point.
                        val reflectedIntersection =
                            (vert) - (scale1 * innerRatio) - (scale2 * innerRatio)
                        FixedSizeMiterJoin(intersection, reflectedIntersection)
                    }
                    JoinStyle.BEVEL -> {
                        // The pivots lie on the outer side of the turn and the shared point on
                        // its inner side: each pivot is innerRatio * strokeWidth from vert, or
                        // strokeRatio * strokeWidth when obtuse, where the shared point is the
                        // reflected intersection. The incoming pivot is perpendicular to next2's
                        // edge, the outgoing one to prev2's edge.
                        val pivotRatio = if (obtuse) strokeRatio else innerRatio
                        // For the left turn with width 2 and CENTERED, pivotRatio is 0.5. The
                        // incoming pivot is (0,-1), the outgoing pivot (1,0), and inner is the
                        // intersection (-1,1).
                        val orientationSkew = Position(perpendicularSkew1.y, -perpendicularSkew1.x)
                        val incomingPivot =
                            vert - (Position(perpendicularSkew2.y, -perpendicularSkew2.x) * (strokeWidth) * pivotRatio)
                        val outgoingPivot =
                            vert + (orientationSkew * (strokeWidth) * pivotRatio)
                        FixedSizeBevelJoin(
                            inner = if (obtuse) vert - (scale1 * innerRatio) - (scale2 * innerRatio) else intersection,
                            outerIncoming = incomingPivot,
                            outerOutgoing = outgoingPivot,
                            inverted = obtuse
                        )
                    }
                })

            } else if (segment is FixedSizeSegment.End) {
                // lastPiece points from vert back toward prev, so its quarter turn is the reverse
                // of the Start case and the signs below swap. Heading +x with width 2 and CENTERED
                // again gives start = vert+(0,1) and end = vert-(0,1), the same sides as the Start
                // cap.
                val lastPiece = (segment.prev - segment.vert).div(segment.prev.distanceTo(segment.vert))
                val perpendicularSkew = Position(lastPiece.y, -lastPiece.x)
                val start = segment.vert + (perpendicularSkew * strokeRatio * (strokeWidth))
                val end = segment.vert - (perpendicularSkew * innerRatio * (strokeWidth))

                joinables.add(
                    when (capStyle) {
                        CapStyle.BUTT -> FixedSizedButtCap(start, end, CapPosition.END)
                        CapStyle.PROJECTING -> FixedSizedProjectedCap(
                            start,
                            end,
                            CapPosition.END
                        )
                        CapStyle.ROUND -> FixedSizeRoundCap(
                            start,
                            end,
                            CapPosition.END
                        )
                    }
                )
            }
        }
        return joinables
    }

    /**
     * For each joinable, bridging triangles from its predecessor come first, then its own. The
     * first joinable of an open line has no predecessor. An empty list throws at joinables.last().
     */
    fun trianglesFor(joinables: List<FixedSizeJoinable>): List<FixedSizeTriangle> {
        val trianglesForJoinables: MutableList<FixedSizeTriangle> = mutableListOf()
        // Without a cap at the end the line is closed, so the last joinable also joins the first.
        var previousJoinable: FixedSizeJoinable? = null
        if ((joinables.last() is FixedSizeCap).not())
            previousJoinable = joinables.last()
        for (currentJoinable in joinables) {
            // For a closed line the first pass bridges the last joinable to the first, so the loop
            // seals the ring.
            previousJoinable?.let { previousJoinable ->
                trianglesForJoinables.addAll(
                    previousJoinable.joiningTriaglesTo(currentJoinable))
            }
            trianglesForJoinables.addAll(currentJoinable.triangles)
            previousJoinable = currentJoinable
        }
        return trianglesForJoinables
    }

    /**
     * Each distinct Position, compared as a map key, gets an index in first-seen order starting
     * from 0, and each triangle's a, b, c order is kept. Example: (A,B,C),(A,C,D) gives vertices
     * A,B,C,D and indices 0,1,2,0,2,3.
     */
    fun meshDataFor(triangles: List<FixedSizeTriangle>): MeshData {
        var nextIndex = 0
        val vertexIndices: MutableMap<Position, Int> =
            mutableMapOf()
        val positions: MutableList<Position> = mutableListOf()

        fun indexFor(position: Position): Int =
            if (vertexIndices.containsKey(position)) vertexIndices.getValue(position)
            else {
                nextIndex += 1
                // The index equals positions.size before the add, so it points at this entry in
                // positions and therefore in vertices.
                val index = nextIndex - 1
                vertexIndices[position] = index
                positions.add(position)
                index

            }

        val indices: MutableList<Int> = mutableListOf()

        for (triangle in triangles) {
            val a = indexFor(triangle.a)
            val b = indexFor(triangle.b)
            val c = indexFor(triangle.c)
            indices.addAll(listOf(a, b, c))
        }

        // Each vertex carries only a position: x and y converted to Float, with z = 0.
        val vertices = positions.map { position ->
            Vertex.builder()
                .setPosition(Vector3(position.x.toFloat(), position.y.toFloat(), 0f))
                .build()
        }

        return MeshData(indices, vertices)
    }


    /**
     * Chains the stages in order using this instance's settings.
     */
    override fun meshDataFor(lineString: Geometry.LineString): MeshData {
        val segments = segments(lineString)
        val joinables = joinables(
            segments,
            strokeWidth,
            strokePosition,
            miterLimit,
            joinStyle,
            capStyle
        )
        val triangles = trianglesFor(joinables)
        return meshDataFor(triangles)
    }
}
