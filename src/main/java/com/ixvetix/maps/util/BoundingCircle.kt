package com.ixvetix.maps.util

import com.ixvetix.maps.domain.Geometry

/** Represents a bounding circle (2D), consisting of a center point and radius. */
data class BoundingCircle(val center: Geometry.Point, val radius: Double) {
    /**
     * Scaling the radius by MULTIPLICATIVE_EPSILON keeps points on the boundary inside despite
     * rounding from construction.
     */
    fun contains(point: Geometry.Point): Boolean {
        return center.distanceTo(point) <= radius * MULTIPLICATIVE_EPSILON
    }

    fun contains(points: List<Geometry.Point>): Boolean {
        return points.all { contains(it) }
    }

    companion object {
        /** Multiplier used to give some error tolerance when checking if a point is inside the circle. */
        val MULTIPLICATIVE_EPSILON = 1.00000000000001
        /**
         * A negative radius marks "no circle", and callers test it with radius < 0.0.
         */
        val INVALID = BoundingCircle(Geometry.Point(0.0, 0.0), -1.0)

        /** Create a bounding circle for a list of points. */
        fun create(points: List<Geometry.Point>): BoundingCircle {
            // Shuffling gives this incremental Welzl-style construction its expected linear
            // running time whatever the input order. An empty list returns INVALID.
            @Suppress("NAME_SHADOWING")
            val points = points.shuffled()
            var result = INVALID
            for (i in points.indices) {
                val p = points[i]
                // A point outside the circle of the earlier points must lie on the boundary of the
                // circle for the first i+1 points.
                if (result.radius < 0.0 || !result.contains(p)) {
                    result = create(points.subList(0, i + 1), p)
                }
            }
            return result
        }

        /** Create a bounding circle for a list of points with additional [p] point. */
        private fun create(points: List<Geometry.Point>, p: Geometry.Point): BoundingCircle {
            // Starts as a zero-radius circle at p. The first point outside it gives the circle
            // with p and q as diameter.
            var result = BoundingCircle(p, 0.0)
            for (i in points.indices) {
                val q = points[i]
                if (!result.contains(q)) {
                    if (result.radius == 0.0) {
                        result = create(p, q)
                    } else {
                        // Once two points are fixed, every later miss must have both p and q on
                        // the boundary.
                        result = create(points.subList(0, i + 1), p, q)
                    }
                }
            }
            return result
        }

        /** Create a bounding circle for a list of points with additional [p] and [q] points. */
        private fun create(
            points: List<Geometry.Point>,
            p: Geometry.Point,
            q: Geometry.Point
        ): BoundingCircle {
            val two = create(p, q)
            var result = two
            var left = INVALID
            var right = INVALID

            // For each point not in the two-point circle
            val pq = q - p
            for (r in points) {
                if (result.contains(r)) continue

                // find the circle that includes the two points on the left and right
                val cross = pq.cross(r - p)
                val circle = create(p, q, r)
                // Collinear p, q, r have no circumcircle and are skipped.
                if (circle.radius < 0.0) continue
                if (cross > 0 &&
                    (left.radius < 0.0 || pq.cross(circle.center - p) > pq.cross(left.center - p))
                ) {
                    left = circle
                } else if (cross < 0 &&
                    (right.radius < 0.0 || pq.cross(circle.center - p) < pq.cross(right.center - p))
                ) {
                    right = circle
                }
            }

            // select which circle to return
            if (left.radius < 0.0 && right.radius < 0.0) {
                result = two
            } else if (left.radius < 0.0) {
                result = right
            } else if (right.radius < 0.0) {
                result = left
            } else {
                // With candidates on both sides, the smaller radius wins.
                result = if (left.radius <= right.radius) left else right
            }

            return result
        }

        /** Create a bounding circle for a line. */
        fun create(p: Geometry.Point, q: Geometry.Point): BoundingCircle {
            val center = Geometry.Point.midpoint(p, q)
            // Example: p(0,0), q(4,0) give center (2,0) and radius 2. The max absorbs rounding
            // between the two distances.
            val radius = maxOf(center.distanceTo(p), center.distanceTo(q)).toDouble()
            return BoundingCircle(center, radius)
        }

        /** Create a bounding circle for a triangle. */
        fun create(p: Geometry.Point, q: Geometry.Point, r: Geometry.Point): BoundingCircle {
            val x0 = maxOf(p.x, q.x, r.x)
            val x1 = minOf(p.x, q.x, r.x)
            val x2 = x1 + x0 / 2.0
            val y0 = maxOf(p.y, q.y, r.y)
            val y1 = minOf(p.y, q.y, r.y)
            val y2 = y1 + y0 / 2.0

            val u0 = p.x - x2
            val u1 = p.y - y2
            val v0 = q.x - x2
            val v1 = q.y - y2
            val w0 = r.x - x2
            val w1 = r.y - y2
            val a = v1 - w1
            val b = w1 - u1
            val c = u1 - v1
            val d = (u0 * a + v0 * b + w0 * c) * 2.0
            // d is proportional to the triangle's signed area, so it is zero for collinear points.
            if (d == 0.0) {
                return INVALID
            }
            val e = u0 * u0 + u1 * u1
            val f = v0 * v0 + v1 * v1
            val g = w0 * w0 + w1 * w1

            val center = Geometry.Point(
                x2 + (a * e + b * f + c * g) / d,
                y2 + (e * (w0 - v0) + f * (u0 - w0) + g * (v0 - u0)) / d
            )
            // Taking the largest distance ensures all three points pass contains.
            val radius = maxOf(center.distanceTo(p), center.distanceTo(q), center.distanceTo(r))
            return BoundingCircle(center, radius.toDouble())
        }
    }
}
