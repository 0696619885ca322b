package com.ixvetix.maps.renderer.geometry

/**
 * Abstract base class to represent spatial geometry.
 */
abstract class SpatialGeometry
