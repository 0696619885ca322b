package com.ixvetix.maprenderkit.geometry

/**
 * A GeoJSON position: x (longitude or easting) and y (latitude or northing).
 */
data class Position(val x: Double, val y: Double)
