package com.ixvetix.maps.renderer.geometry

/**
 * A point with an orientation in radians.
 */
class PoseGeometry(
    x: Double,
    y: Double,
    val orientation: Float
) : PointGeometry(x, y)
