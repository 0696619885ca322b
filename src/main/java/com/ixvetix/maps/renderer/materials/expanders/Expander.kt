package com.ixvetix.maps.renderer.materials.expanders

import com.ixvetix.maps.domain.Geometry
import java.util.UUID
import kotlin.math.atan2

/**
 * Generates the triangles that represent given [LineSegmentData],
 * supporting a variety of both cap and join styles.
 */
class Expander {
    enum class CapStyle {
        BUTT, ROUND, PROJECTING
    }

    enum class JoinStyle {
        BEVEL, MITER
    }

    enum class StrokePosition {
        INTERIOR, CENTERED, EXTERIOR
    }

    /**
     * Types of vertices used to render a join
     */
    enum class ClosedLinePointType(open var intValue: Int) {
        JOIN_INNER(1),
        MITER_OUTER(2),
        BEVEL_INCOMING(3),
        BEVEL_OUTGOING(4),
    }

    enum class RoundedLinePointType(open var intValue: Int) {
        POSITIVE_BUTT(1),
        NEGATIVE_BUTT(2),
        POSITIVE_EXPANSION(3),
        NEGATIVE_EXPANSION(4),
    }

    enum class CapPosition {
        START, END
    }

    /**
     * Point with an ID and a type
     * @property id String ID of point
     * @property position Point position
     * @property pointType Int representing the type of point
     */
    data class IdentifiablePosition(
        val id: String,
        val position: Geometry.Point,
        val pointType: Int,
        val lineSegmentData: LineSegmentData
    )

    /**
     * Representation of a single part of a [Geometry.LineString] that has a join
     * @param normalizedVectorToIncoming Normalized vector to the previous point from [position] computed as
     * (incomingPosition - position)
     * @param position Position
     * @param normalizedVectorToOutgoing Normalized vector to the next point from [position] computed as
     * (outgoingPosition - position)
     */
    data class JoinData(
        override var normalizedVectorToIncoming: Geometry.Point,
        override var position: Geometry.Point,
        override var normalizedVectorToOutgoing: Geometry.Point,
    ) : LineSegmentData {
        override fun angle(): Float {
            val incomingAngle = atan2(normalizedVectorToIncoming.y, normalizedVectorToIncoming.x)
            val outGoingAngle = atan2(normalizedVectorToOutgoing.y, normalizedVectorToOutgoing.x)
            val angle = incomingAngle - outGoingAngle
            // Incoming heading minus outgoing heading, wrapped into [0, 2π). A straight run gives
            // π: incoming (-1, 0) is π and outgoing (1, 0) is 0. Incoming (-1, 0) with outgoing
            // (0, 1) gives π - π/2 = π/2.
            return ((if (angle < 0) angle + (2 * Math.PI) else angle)).toFloat()
        }
    }

    /**
     * Representation of a single part of a [Geometry.LineString] that has a cap
     * @param position Position of cap
     * @param normalizedVectorToLine Normalized vector to the next point (if this is the
     * start of the line string) or to the previous point (if this is the end of the line string)
     * @property capPosition Enum representing the position of the cap
     */
    data class CapData(
        override var position: Geometry.Point,
        val normalizedVectorToLine: Geometry.Point,
        val capPosition: CapPosition
    ) : LineSegmentData {
        /**
         * START has no incoming neighbour, so its incoming vector is zero; END does the same on
         * the outgoing side.
         */
        override var normalizedVectorToIncoming: Geometry.Point =
            when (capPosition) {
                CapPosition.START -> Geometry.Point(0.0, 0.0)
                CapPosition.END -> normalizedVectorToLine
            }
        override var normalizedVectorToOutgoing: Geometry.Point =
            when (capPosition) {
                CapPosition.START -> normalizedVectorToLine
                CapPosition.END -> Geometry.Point(0.0, 0.0)
            }

        /**
         * Caps report 0; the cap constructor of ShaderExpandedJoinableData never reads the angle.
         */
        override fun angle(): Float = 0.0f
    }

    /**
     * Triangle made of three [IdentifiablePosition]s
     * @property a new Triangle Point A
     * @property b new Triangle Point B
     * @property c new Triangle Point C
     */
    data class Triangle(
        val a: IdentifiablePosition,
        val b: IdentifiablePosition,
        val c: IdentifiablePosition,
    )

    /**
     * Interface for data that might have multiple outgoing or incoming triangles
     * that need to be joined with those from another [LineSegmentData]
     */
    interface JoinableData {
        /**
         * [IdentifiablePosition] that forms part of the join between this data and
         * it's "incoming" neighbouring [LineSegmentData]
         */
        val positiveIncoming: IdentifiablePosition?

        /**
         * [IdentifiablePosition] that forms part of the join between this data and
         * it's "outgoing" neighbouring [LineSegmentData]
         */
        val positiveOutgoing: IdentifiablePosition?

        /**
         * [IdentifiablePosition] that forms part of the join between this data and
         * it's "incoming" neighbouring [LineSegmentData]
         */
        val negativeIncoming: IdentifiablePosition?

        /**
         * [IdentifiablePosition] that forms part of the join between this data and
         * it's "outgoing" neighbouring [LineSegmentData]
         */
        val negativeOutgoing: IdentifiablePosition?

        /**
         * [Triangle] objects to be rendered to create this part of the line
         */
        val triangles: List<Triangle>

        /**
         * Can this [LineSegmentData] be joined to its "incoming" neighbour?
         * @return Boolean of joinable status
         */
        fun incomingJoinable(): Boolean {
            return positiveIncoming != null && negativeIncoming != null
        }

        /**
         * Can this [LineSegmentData] be joined to its "outgoing" neighbour?
         * @return Boolean of joinable status
         */
        fun outgoingJoinable(): Boolean {
            return positiveOutgoing != null && negativeOutgoing != null
        }

        /**
         * New [Triangle] objects that cover the space between this [JoinableData]
         * and the [JoinableData] passed via [joinable]. Assumes that [joinable] is sequential to
         * this [JoinableData] in the specific context of joining them.
         * @param joinable next sequential [JoinableData] to join with
         * @return [List] of [Triangle] objects
         */
        fun joiningTrianglesWith(joinable: JoinableData): List<Triangle> {
            // requireNotNull throws IllegalArgumentException when either side lacks these
            // vertices, e.g. joining out of an END cap or into a START cap.
            val positiveOutgoing = requireNotNull(this.positiveOutgoing)
            val negativeOutgoing = requireNotNull(this.negativeOutgoing)
            val negativeIncoming = requireNotNull(joinable.negativeIncoming)
            val positiveIncoming = requireNotNull(joinable.positiveIncoming)
            // Two triangles cover the quad between this element's outgoing pair and the next
            // element's incoming pair, split along positiveOutgoing–negativeIncoming.
            return listOf(
                Triangle(
                    positiveOutgoing,
                    negativeOutgoing,
                    negativeIncoming
                ),
                Triangle(
                    positiveOutgoing,
                    negativeIncoming,
                    positiveIncoming
                )
            )
        }
    }

    /**
     * [JoinableData] that is suitable for rendering with an expander shader
     */
    class ShaderExpandedJoinableData : JoinableData {
        override val positiveIncoming: IdentifiablePosition?
        override val positiveOutgoing: IdentifiablePosition?
        override val negativeIncoming: IdentifiablePosition?
        override val negativeOutgoing: IdentifiablePosition?
        val incomingRadians: Float?
        val outgoingRadians: Float?

        override val triangles: List<Triangle>

        companion object {
            private fun positionForData(
                data: JoinData,
                type: ClosedLinePointType
            ): IdentifiablePosition {
                // Every vertex gets a fresh random id, so vertices that share data.position stay
                // distinct; apart from the id they differ only by pointType.
                return IdentifiablePosition(
                    UUID.randomUUID().toString(),
                    data.position,
                    type.intValue,
                    data
                )
            }

            private fun positionForData(
                data: CapData,
                type: RoundedLinePointType
            ): IdentifiablePosition {
                return IdentifiablePosition(
                    UUID.randomUUID().toString(),
                    data.position,
                    type.intValue,
                    data
                )
            }
        }

        /**
         * There are four [IdentifiablePosition] objects associated with the Triangles
         * needed to render this [ShaderExpandedJoinableData].
         * [ClosedLinePointType.JOIN_INNER] is the shared vertex of the two Triangles.
         */
        constructor(joinData: JoinData) {
            // All four vertices sit at joinData.position and are told apart only by their
            // ClosedLinePointType value.
            val positionJoin = positionForData(joinData, ClosedLinePointType.JOIN_INNER)
            val positionMiterOuter = positionForData(joinData, ClosedLinePointType.MITER_OUTER)
            val positionBevelIncoming =
                positionForData(joinData, ClosedLinePointType.BEVEL_INCOMING)
            val positionBevelOutgoing =
                positionForData(joinData, ClosedLinePointType.BEVEL_OUTGOING)
            // Headings in radians from atan2, in (-π, π].
            incomingRadians =
                atan2(joinData.normalizedVectorToIncoming.y, joinData.normalizedVectorToIncoming.x)
                    .toFloat()
            outgoingRadians =
                atan2(joinData.normalizedVectorToOutgoing.y, joinData.normalizedVectorToOutgoing.x)
                    .toFloat()

            // Two triangles fanned around JOIN_INNER: incoming bevel to miter, then miter to
            // outgoing bevel.
            triangles = listOf(
                Triangle(positionJoin, positionBevelIncoming, positionMiterOuter),
                Triangle(positionJoin, positionMiterOuter, positionBevelOutgoing)
            )

            // At π or more, straight runs included, the bevel vertices become the positive side
            // and JOIN_INNER the negative side. Below π this flips, so the side that carries the
            // bevel follows the direction of the turn.
            if (joinData.angle() >= Math.PI) {
                positiveOutgoing = positionBevelOutgoing
                negativeOutgoing = positionJoin
                positiveIncoming = positionBevelIncoming
                negativeIncoming = positionJoin
            } else {
                positiveIncoming = positionJoin
                negativeIncoming = positionBevelIncoming
                positiveOutgoing = positionJoin
                negativeOutgoing = positionBevelOutgoing
            }
        }

        /**
         * There are four [IdentifiablePosition] objects associated with the Triangles
         * needed to render this [ShaderExpandedJoinableData]:
         * 1. [RoundedLinePointType.POSITIVE_BUTT] Tied for one edge of the expanded Cap
         * 2. [RoundedLinePointType.NEGATIVE_BUTT] Tied for one edge of the expanded Cap
         * 3. [RoundedLinePointType.POSITIVE_EXPANSION] Forms one vertex of the Cap expansion
         * 4. [RoundedLinePointType.NEGATIVE_EXPANSION] Forms another vertex of the Cap expansion
         *
         * If the [CapStyle] for this data is [CapStyle.BUTT], the points for expansion
         * are not created and no Triangles are produced
         */
        constructor(capData: CapData, capStyle: CapStyle) {
            val positionPositiveButt = positionForData(capData, RoundedLinePointType.POSITIVE_BUTT)
            val positionNegativeButt = positionForData(capData, RoundedLinePointType.NEGATIVE_BUTT)

            // BUTT yields no triangles, but the butt vertices are still built and exposed below so
            // the neighbouring segment can join to them.
            triangles = when (capStyle) {
                CapStyle.BUTT -> listOf()
                else -> {
                    val positionPositiveExpansion = positionForData(
                        capData,
                        RoundedLinePointType.POSITIVE_EXPANSION
                    )
                    val positionNegativeExpansion = positionForData(
                        capData,
                        RoundedLinePointType.NEGATIVE_EXPANSION
                    )
                    listOf(
                        Triangle(
                            positionPositiveExpansion,
                            positionNegativeButt,
                            positionPositiveButt
                        ),
                        Triangle(
                            positionPositiveExpansion,
                            positionNegativeExpansion,
                            positionNegativeButt
                        )
                    )
                }
            }

            when (capData.capPosition) {
                CapPosition.START -> {
                    positiveIncoming = null
                    negativeIncoming = null
                    positiveOutgoing = positionPositiveButt
                    negativeOutgoing = positionNegativeButt
                    // A START cap has no incoming neighbour, so its incoming vertices and heading
                    // stay null and incomingJoinable() is false. END mirrors this on the outgoing
                    // side.
                    incomingRadians = null
                    outgoingRadians = atan2(
                        capData.normalizedVectorToOutgoing.y,
                        capData.normalizedVectorToOutgoing.x
                    )
                        .toFloat()
                }
                CapPosition.END -> {
                    // These are crossed relative to START. An END cap's stored vector points back
                    // toward the previous point, the reverse of a START cap's vector.
                    positiveIncoming = positionNegativeButt
                    negativeIncoming = positionPositiveButt
                    positiveOutgoing = null
                    negativeOutgoing = null
                    incomingRadians = atan2(
                        capData.normalizedVectorToIncoming.y,
                        capData.normalizedVectorToIncoming.x
                    )
                        .toFloat()
                    outgoingRadians = null
                }
            }
        }
    }

    /**
     * @param lineString LineString to expand into [LineSegmentData]
     * @return [List] of [LineSegmentData] objects which can easily be transformed into Triangle points
     * for use in rendering
     */
    fun lineSegmentData(
        lineString: Geometry.LineString,
    ): List<LineSegmentData> {
        // Fewer than two points throws IllegalArgumentException.
        require(lineString.coordinates.size > 1)
        // Rejects a line whose consecutive points are all equal, e.g. [A, A, A] or [A, A]; at
        // least one adjacent pair must differ.
        require(
            lineString.coordinates
            .zip(lineString.coordinates.drop(1))
            .all { (a, b) -> a == b }
            .not()
        )
        // A line whose last point repeats its first is treated as closed: every point becomes a
        // join and no caps are made.
        // Consecutive repeated points are collapsed so every neighbour pair has a non-zero length.
        val coordinates = lineString.coordinates.filterIndexed { i, p ->
            i == 0 || p != lineString.coordinates[i - 1]
        }
        val loop = coordinates.first() == coordinates.last()

        val lineSegmentDataElements: MutableList<LineSegmentData> = mutableListOf()

        return if (loop) {
            // The closing duplicate is dropped so the shared point yields one JoinData, not two.
            // Neighbours wrap: for [A, B, C, A] the unique points are [A, B, C], and A takes C as
            // incoming and B as outgoing.
            val uniqueLoopElements = coordinates.dropLast(1)
            uniqueLoopElements.forEachIndexed { index: Int, point: Geometry.Point ->
                // Calculate incoming and outgoing positions
                val (neighbourIncoming, neighbourOutgoing) = when (index) {
                    0 -> {
                        val neighbourIncoming = uniqueLoopElements.last()
                        val neighbourOutgoing = uniqueLoopElements[index + 1]
                        Pair(neighbourIncoming, neighbourOutgoing)
                    }
                    uniqueLoopElements.size - 1 -> {
                        val neighbourIncoming = uniqueLoopElements[index - 1]
                        val neighbourOutgoing = uniqueLoopElements.first()
                        Pair(neighbourIncoming, neighbourOutgoing)
                    }
                    else -> {
                        val neighbourIncoming = uniqueLoopElements[index - 1]
                        val neighbourOutgoing = uniqueLoopElements[index + 1]
                        Pair(neighbourIncoming, neighbourOutgoing)
                    }
                }

                // Unit vector from the point toward its neighbour, e.g. point (0, 0) and neighbour
                // (3, 4) give (3, 4) / 5 = (0.6, 0.8).
                val normalizedVectorToIncoming =
                    (neighbourIncoming - point) / neighbourIncoming.distanceTo(point)

                val normalizedVectorToOutgoing =
                    (neighbourOutgoing - point) / neighbourOutgoing.distanceTo(point)

                lineSegmentDataElements.add(
                    JoinData(
                        normalizedVectorToIncoming,
                        point,
                        normalizedVectorToOutgoing
                    )
                )
            }
            return lineSegmentDataElements
        } else {
            // Open line: the first point gets a START cap, the last an END cap, and the rest
            // become joins. A two-point line yields just two caps.
            coordinates.forEachIndexed { index: Int, point: Geometry.Point ->
                val element: LineSegmentData = when (index) {
                    0 -> {
                        val neighbourOutgoing = coordinates[index + 1]
                        val normalizedVectorToOutgoing =
                            (neighbourOutgoing - point) / neighbourOutgoing.distanceTo(
                                point
                            )

                        CapData(
                            point,
                            normalizedVectorToOutgoing,
                            CapPosition.START
                        )
                    }
                    coordinates.size - 1 -> {
                        val neighbourIncoming = coordinates[index - 1]
                        val normalizedVectorToIncoming =
                            (neighbourIncoming - point) / neighbourIncoming.distanceTo(
                                point
                            )
                        CapData(
                            point,
                            normalizedVectorToIncoming,
                            CapPosition.END
                        )
                    }
                    else -> {
                        val neighbourIncoming = coordinates[index - 1]
                        val neighbourOutgoing = coordinates[index + 1]

                        val normalizedVectorToIncoming =
                            (neighbourIncoming - point) / neighbourIncoming.distanceTo(
                                point
                            )

                        val normalizedVectorToOutgoing =
                            (neighbourOutgoing - point) / neighbourOutgoing.distanceTo(
                                point
                            )

                        JoinData(
                            normalizedVectorToIncoming,
                            point,
                            normalizedVectorToOutgoing
                        )
                    }
                }
                lineSegmentDataElements.add(element)
            }
            lineSegmentDataElements
        }
    }

    /**
     * @param joinables [List] of [JoinableData] objects that have incoming and outgoing attributes.
     * Assumed to be sequential such that the sequential index of any element in the [List]
     * starting with 1 has an incoming [JoinableData] at position (index - 1)
     * @return [List] of [Triangle] objects to be rendered
     */
    fun triangles(joinables: List<JoinableData>): List<Triangle> {
        val triangles = mutableListOf<Triangle>()

        // An empty list yields no triangles.
        if (joinables.size == 0) return triangles

        // Seeding with the last element closes the line on itself. For a loop, every element is
        // JoinData, so the last one joins back to the first. An open line ends with an END cap
        // whose outgoing vertices are null, so nothing wraps and the START cap is never asked for
        // incoming vertices. A single element that is outgoing-joinable is joined to itself.
        var incomingJoinable =
            if (joinables.last().outgoingJoinable()) joinables.last() else null
        // Each element after the first is joined to the one before it before its own triangles are
        // added. Both sides must expose the matching vertices, or joiningTrianglesWith throws
        // IllegalArgumentException.
        joinables.forEach { joinable ->
            incomingJoinable?.let {
                triangles.addAll(
                    it.joiningTrianglesWith(joinable)
                )
            }
            triangles.addAll(joinable.triangles)
            incomingJoinable = joinable
        }
        return triangles
    }
}
