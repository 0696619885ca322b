/*
 * Axis-aligned box with derived size and centre, built from points or from the boxes of
 * geometries. Boxes merge by taking the outer extremes, test containment with edges included, and
 * shrink or grow per side. Each operation returns a new box, and constructor arguments give max
 * before min on each axis.
 */
package com.ixvetix.maprenderkit.geometry

data class BoundingBox(
    val xMax: Double,
    val xMin: Double,
    val yMax: Double,
    val yMin: Double
) {
    val width: Double
        get() = Math.abs(xMax - xMin)

    val height: Double
        get() = Math.abs(yMax - yMin)

    val center: Position
        get() = Position((xMax + xMin) / 2, (yMax + yMin) / 2)

    companion object {
        fun createFrom(positions: List<Position>): BoundingBox {

            var xMax: Double
            var xMin: Double
            var yMax: Double
            var yMin: Double

            // first() throws on an empty list; the first point seeds all four extremes, so later
            // points can only widen them.
            positions.first().let { first ->
                xMax = first.x
                xMin = first.x
                yMax = first.y
                yMin = first.y
            }

            positions.drop(1).forEach { pos ->
                xMax = Math.max(xMax, pos.x)
                xMin = Math.min(xMin, pos.x)

                yMax = Math.max(yMax, pos.y)
                yMin = Math.min(yMin, pos.y)
            }

            return BoundingBox(xMax, xMin, yMax, yMin)
        }

        fun createFromGeometry(geometries: List<Geometry>): BoundingBox {

            val iterator = geometries.drop(1).iterator()
            // Indexing throws on an empty list; the remaining geometries are folded in with
            // combine.
            var boundingBox = geometries[0].boundingBox()

            while (iterator.hasNext()) {
                boundingBox = boundingBox.combine(iterator.next().boundingBox())
            }

            return BoundingBox(boundingBox.xMax, boundingBox.xMin, boundingBox.yMax, boundingBox.yMin)
        }
    }

    fun combine(boundingBox: BoundingBox): BoundingBox =
        BoundingBox(
            xMax = Math.max(xMax, boundingBox.xMax),
            xMin = Math.min(xMin, boundingBox.xMin),
            yMax = Math.max(yMax, boundingBox.yMax),
            yMin = Math.min(yMin, boundingBox.yMin)
        )

    /**
     * Edges count as inside, so a point exactly on xMin is contained.
     */
    fun contains(position: Position) = !(
        position.x < xMin ||
        position.x > xMax ||
        position.y < yMin ||
        position.y > yMax)

    /**
     * Positive values move each edge inward; with xMin 0 and xMax 2, insetting 2 on both sides
     * gives xMin 2 and xMax 0.
     */
    fun inset(left: Double, top: Double, right: Double, bottom: Double): BoundingBox {
        val insetXMin = xMin + left
        val insetXMax = xMax - right
        val insetYMin = yMin + bottom
        val insetYMax = yMax - top
        return BoundingBox(insetXMax, insetXMin, insetYMax, insetYMin)
    }

    /**
     * Negated insets grow the box; padded(1.0, 2.0) on a 0..2 by 0..2 box gives x -1..3 and y
     * -2..4.
     */
    fun padded(horizontalPadding: Double, verticalPadding: Double) = inset(
        -horizontalPadding,
        -verticalPadding,
        -horizontalPadding,
        -verticalPadding
    )

    fun padded(padding: Double) = inset(
        -padding,
        -padding,
        -padding,
        -padding
    )
}
