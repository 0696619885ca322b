/*
 * Planar helpers that work on x and y and ignore z.
 */
package com.ixvetix.maps.util

import com.google.ar.sceneform.math.Vector3

/**
 * Example: (0,0,5) and (3,4,9) give 5.0.
 */
fun xyPlaneDistanceBetween(p1: Vector3, p2: Vector3): Double =
  Math.hypot(
    (p1.x - p2.x).toDouble(),
    (p1.y - p2.y).toDouble()
  )

fun Vector3.xyDistance(toPoint: Vector3): Double = xyPlaneDistanceBetween(this, toPoint)

/**
 * The result's z is 0, not the average of the inputs.
 */
fun xyPlaneCenterOf(p1: Vector3, p2: Vector3): Vector3 {
  return Vector3(
    (p1.x + p2.x) / 2f,
    (p1.y + p2.y) / 2f,
    0f
  )
}
