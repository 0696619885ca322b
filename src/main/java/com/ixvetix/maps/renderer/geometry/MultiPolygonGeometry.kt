package com.ixvetix.maps.renderer.geometry

/**
 * Represents a collection of polygons.
 */
class MultiPolygonGeometry(
    val polygons: List<PolygonGeometry>,
) : SpatialGeometry()
