package com.ixvetix.maps.domain

/**
 * One triangle of a stroke mesh, corners in drawing order.
 */
data class FixedSizeTriangle(val a: Position, val b: Position, val c: Position)
