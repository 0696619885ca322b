/*
 * Projection extents, built directly or from a BoundingBox with yMax as top. width and height use
 * absolute differences, so swapped edges still give positive sizes.
 */
package com.ixvetix.maprenderkit.camera.state

import com.ixvetix.maprenderkit.geometry.BoundingBox

data class ProjectionBounds(
    val left: Double,
    val right: Double,
    val top: Double,
    val bottom: Double
) {

    constructor(boundingBox: BoundingBox):
            this(boundingBox.xMin,
                boundingBox.xMax,
                boundingBox.yMax,
                boundingBox.yMin)

    fun width(): Double = Math.abs( left - right )
    fun height(): Double = Math.abs( top - bottom )
}
