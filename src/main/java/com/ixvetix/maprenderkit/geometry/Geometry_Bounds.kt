/*
 * Computes a geometry's bounding box by gathering all of its positions into one flat list and
 * passing that list to BoundingBox.createFrom. The Geometry version selects the subtype overload
 * through a smart-cast when.
 */
package com.ixvetix.maprenderkit.geometry

fun Geometry.boundingBox(): BoundingBox {
    // Each branch resolves to the subtype extension because the smart cast makes it the more
    // specific overload; without the cast this call would recurse into itself.
    return when (this) {
        is Geometry.Point -> this.boundingBox()
        is Geometry.MultiPoint -> this.boundingBox()
        is Geometry.LineString -> this.boundingBox()
        is Geometry.MultiLineString -> this.boundingBox()
        is Geometry.Polygon -> this.boundingBox()
        is Geometry.MultiPolygon -> this.boundingBox()
    }
}

fun Position.boundingBox() = BoundingBox.createFrom(listOf(this))

fun Geometry.Point.boundingBox() = BoundingBox.createFrom(listOf(coordinates))

fun Geometry.MultiPoint.boundingBox() = BoundingBox.createFrom(coordinates)

fun Geometry.LineString.boundingBox() = BoundingBox.createFrom(coordinates)

fun Geometry.MultiLineString.boundingBox() = BoundingBox.createFrom(coordinates.flatten())

fun Geometry.Polygon.boundingBox() = BoundingBox.createFrom(coordinates.flatten())

fun Geometry.MultiPolygon.boundingBox() = BoundingBox.createFrom(coordinates.flatten().flatten())
