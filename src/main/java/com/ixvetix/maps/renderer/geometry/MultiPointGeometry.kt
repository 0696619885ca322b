package com.ixvetix.maps.renderer.geometry

/**
 * Represents a collection of points.
 */
class MultiPointGeometry(val points: List<PointGeometry>) : SpatialGeometry()
