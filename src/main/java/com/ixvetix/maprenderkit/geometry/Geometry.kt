/*
 * Models the six GeoJSON geometry shapes as a sealed family of immutable data classes, so a when
 * over Geometry can cover every case without an else branch. Coordinate nesting runs from a single
 * Position for Point up to three nested lists for MultiPolygon.
 */
package com.ixvetix.maprenderkit.geometry

/**
 * Geometry represents GeoJSON geometries
 */
sealed class Geometry {
    /**
     * Point geometry
     */
    data class Point(val coordinates: Position) : Geometry() {
        /**
         * Convenience form that wraps x and y into a Position before calling the primary
         * constructor.
         */
        constructor(x: Double, y: Double) : this(Position(x, y))
    }

    /**
     * MultiPoint geometry
     */
    data class MultiPoint(val coordinates: List<Position>) : Geometry()

    /**
     * LineString geometry
     */
    data class LineString(val coordinates: List<Position>) : Geometry()

    /**
     * MultiLineString geometry
     */
    data class MultiLineString(val coordinates: List<List<Position>>) : Geometry()

    /**
     * Polygon geometry
     */
    data class Polygon(val coordinates: List<List<Position>>) : Geometry()

    /**
     * MultiPolygon geometry
     */
    data class MultiPolygon(val coordinates: List<List<List<Position>>>) : Geometry()
}
