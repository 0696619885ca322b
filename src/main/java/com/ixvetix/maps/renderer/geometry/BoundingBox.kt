/*
 * Keeps a rectangle's x and y bounds, deriving width, height and center from them on each read.
 */
package com.ixvetix.maps.renderer.geometry

import kotlin.math.abs

class BoundingBox {
    /**
     * All bounds start at negative infinity, so width and height read NaN until they are set.
     */
    var xMax = Double.NEGATIVE_INFINITY
    var xMin = Double.NEGATIVE_INFINITY
    var yMin = Double.NEGATIVE_INFINITY
    var yMax = Double.NEGATIVE_INFINITY

    val width: Double
        get() = abs(this.xMax - this.xMin)
    val height: Double
        get() = abs(this.yMax - this.yMin)
    val center: PointGeometry
        get() = PointGeometry(((this.xMax + this.xMin) / 2), ((this.yMax + this.yMin) / 2))
}
