package com.ixvetix.maps.util

import com.ixvetix.maps.domain.Geometry

fun boundingCircle(polygon: Geometry.Polygon): BoundingCircle = polygon.boundingCircle()

fun boundingCircle(lineString: Geometry.LineString): BoundingCircle = lineString.boundingCircle()

fun rotate(point: Geometry.Point, radians: Double, pivot: Geometry.Point) = point.rotate(radians, pivot)

fun xyDistance(p1: com.google.ar.sceneform.math.Vector3, p2: com.google.ar.sceneform.math.Vector3) = xyPlaneDistanceBetween(p1, p2)
