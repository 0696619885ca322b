package com.ixvetix.maps.renderer.geometry

/**
 * Represents polygon shaped room.
 *
 * A ray-casting algorithm is used to find if a point is inside the polygon or not.
 *
 * Instances are created through [Builder] or [PolygonGeometry.build].
 */
class PolygonGeometry private constructor(
    val boundingBox: BoundingBox,
    val sides: List<LineGeometry>,
    var holes: List<PolygonGeometry>,
    val vertices: List<PointGeometry>,
    val triangulatedIndices: List<Int>,
) : SpatialGeometry() {
    /**
     * For a given polygon, iterate through each of its sides and, for every side, check
     * if the ray cast towards the point crosses it at any point. If it does, count it.
     * If the ray crosses an even number of lines, then the point is outside the polygon.
     * If it crosses an odd number of lines, then it is inside the polygon.
     */
    fun contains(point: PointGeometry): Boolean {
        var intersectingSidesCount = 0

        // Points outside the box, or inside any hole, skip the loop and report false.
        if (inBoundingBox(point)) {
            val ray = createRay(point)

            for (side in sides) {
                val intersection = intersect(ray, side)
                val lineIntersects = intersection != null

                if (lineIntersects) {
                    intersectingSidesCount++
                }
            }
        }

        return intersectingSidesCount % 2 != 0
    }

    /**
     * Limit point to test on is xMin,yMin.
     */
    fun createRay(point: PointGeometry): LineGeometry {
        // Starts the ray a ten-millionth of the width left of xMin at yMin. For a width of 100
        // that is 0.00001. A zero width gives no offset.
        val xOff = ((this.boundingBox.xMax - this.boundingBox.xMin) / 10_000_000)
        val limitPoint = PointGeometry(this.boundingBox.xMin - xOff.toFloat(), this.boundingBox.yMin)
        // The ray ends at the tested point, so only sides between the corner and that point are
        // counted.
        return LineGeometry(limitPoint, point)
    }

    fun intersect(ray: LineGeometry, side: LineGeometry): PointGeometry? {
        val px: Double
        val py: Double

        if (!ray.isVertical && !side.isVertical) {
            // Parallel sides, including overlapping collinear ones, return null and are never
            // counted.
            if (ray.slope == side.slope) {
                return null
            }

            // Example: ray y=x and side y=-x+2 give px=(2-0)/(1-(-1))=1 and py=1.
            px = (side.yIntercept - ray.yIntercept) / (ray.slope - side.slope)
            py = (side.slope * px) + side.yIntercept
        } else if (ray.isVertical && !side.isVertical) {
            px = ray.start.x
            py = (side.slope * px) + side.yIntercept
        } else if (!ray.isVertical && side.isVertical) {
            px = side.start.x
            py = (ray.slope * px) + ray.yIntercept
        } else {
            // Both lines are vertical
            px = Float.NEGATIVE_INFINITY.toDouble()
            py = Float.NEGATIVE_INFINITY.toDouble()
        }

        val intersectionPoint = PointGeometry(px, py)
        // The crossing must fall within both segments' bounds, not just on their infinite
        // extensions.
        val intersectionIsContained = side.isPointOnLine(intersectionPoint) && ray.isPointOnLine(intersectionPoint)
        return if (intersectionIsContained) intersectionPoint else null
    }

    /**
     * Checks if a point is in the bounding box of this room and not inside any of its holes.
     */
    fun inBoundingBox(point: PointGeometry): Boolean {
        if (
            point.x < boundingBox.xMin ||
            point.x > boundingBox.xMax ||
            point.y < boundingBox.yMin ||
            point.y > boundingBox.yMax
        ) {
            return false
        }
        // Calls contains on each hole, so a hole's own holes are checked in turn.
        holes.forEach { hole -> if (hole.contains(point)) return false }

        return true
    }

    class Builder {
        private val vertices = mutableListOf<PointGeometry>()
        private val sides = mutableListOf<LineGeometry>()
        private var boundingBox = BoundingBox()
        private val holes = mutableListOf<PolygonGeometry>()
        private val triangulatedIndices = mutableListOf<Int>()
        private var isClosed: Boolean = false

        private var isFirstVertex = true

        /**
         * Passes the builder's own mutable lists, so calls to the builder after build change this
         * polygon.
         */
        fun build(): PolygonGeometry {
            return PolygonGeometry(
                boundingBox,
                sides,
                holes,
                vertices,
                triangulatedIndices,
            )
        }

        fun addVertex(vertex: PointGeometry): Builder {
            updateBoundingBox(vertex)
            vertices.add(vertex)

            // Sides join only consecutive vertices. The closing side exists only if the first
            // vertex is added again at the end. Each side shares the vertex objects.
            if (vertices.size > 1) {
                val side = LineGeometry(
                    vertices[vertices.size - 2],
                    vertex,
                )
                sides.add(side)
            }

            return this
        }

        fun addHole(hole: PolygonGeometry) {
            holes.add(hole)
        }

        fun addTriangulatedIndices(triangulatedIndices: List<Int>) {
            this.triangulatedIndices.addAll(triangulatedIndices)
        }

        private fun updateBoundingBox(vertex: PointGeometry) {
            if (isFirstVertex) {
                // The first vertex replaces the box, so the infinite defaults never remain as
                // bounds.
                boundingBox = BoundingBox().apply {
                    xMax = vertex.x
                    xMin = vertex.x
                    yMax = vertex.y
                    yMin = vertex.y
                }
                isFirstVertex = false
            } else {
                // After the first vertex, min ≤ max, so a value cannot exceed max and fall below
                // min at once. The else-if misses nothing.
                if (vertex.x > boundingBox.xMax) {
                    boundingBox.xMax = vertex.x
                } else if (vertex.x < boundingBox.xMin) {
                    boundingBox.xMin = vertex.x
                }

                if (vertex.y > boundingBox.yMax) {
                    boundingBox.yMax = vertex.y
                } else if (vertex.y < boundingBox.yMin) {
                    boundingBox.yMin = vertex.y
                }
            }
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): PolygonGeometry {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }
}
