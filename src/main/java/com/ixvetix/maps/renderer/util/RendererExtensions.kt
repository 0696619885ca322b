/*
 * Sceneform helpers: an orthographic projection matrix, a camera distance that fits a polygon,
 * quaternion-to-Euler conversion, angle and color unit scaling, and parent-chain lookups for the
 * nearest renderable node.
 */
package com.ixvetix.maps.renderer.util

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Matrix
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.ux.IRotateInvariant
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.tan
import kotlin.math.withSign

fun Camera.setOrthographic(right: Float, top: Float, far: Float = 100.0f, near: Float = 0.01f): Matrix {
  // Scales x by 1/right and y by 1/top, so the box [-right, right] × [-top, top] maps to [-1, 1];
  // with the default planes, z scales by -2/99.99.
  val mat44 = floatArrayOf(
    1.0f / right, 0.0f, 0.0f, 0.0f,
    0.0f, 1.0f / top, 0.0f, 0.0f,
    0.0f, 0.0f, -2 / (far - near), 0.0f,
    0.0f, 0.0f, -(far + near) / (far - near), 1f
  )

  return Matrix(mat44)
}

fun Camera.getZ() = 12f

fun Camera.moveZDistanceToFitNode(polygon: PolygonGeometry): Float {
  val maxDimension = max(
    polygon.boundingBox.width,
    polygon.boundingBox.height
  )

  // tan(45°) is 1, so this is half the larger box side: a 10 by 6 box gives 5.
  return (maxDimension / (tan(45f.degreeToRad()) * 2f)).toFloat()
}

fun Quaternion.convertToEulerAnglesDegrees(q: Quaternion): Vector3 {
  val radiansAngle = Quaternion().convertToEulerAnglesRadians(q)

  return Vector3(
    radiansAngle.x.radToDegree(),
    radiansAngle.y.radToDegree(),
    radiansAngle.z.radToDegree()
  )
}

fun Quaternion.convertToEulerAnglesRadians(q: Quaternion): Vector3 {
  // Expects a unit quaternion; x and z come out in [-π, π] and y in [-π/2, π/2].
  val angles = Vector3()
  // roll (x-axis rotation)
  val sinRCosP = 2 * (q.w * q.x + q.y * q.z)
  val cosRCosP = 1 - 2 * (q.x * q.x + q.y * q.y)
  angles.x = atan2(sinRCosP, cosRCosP)

  // pitch (y-axis rotation)
  val sinP = 2 * (q.w * q.y - q.z * q.x)
  // When |sinP| reaches 0.999 pitch is set to ±π/2, with the sign of sinP, instead of calling asin,
  // whose input must stay within [-1, 1].
  angles.y = if (abs(sinP) >= 0.999f) (PI.toFloat() / 2f).withSign(sinP) else asin(sinP)
  // yaw (z-axis rotation)
  val sinYCosP = 2 * (q.w * q.z + q.x * q.y)
  val cosYCosP = 1 - 2 * (q.y * q.y + q.z * q.z)
  angles.z = atan2(sinYCosP, cosYCosP)

  return angles
}

fun Double.degreeToRad(): Double = this * PI / 180

fun Float.degreeToRad(): Float = this * PI.toFloat() / 180f

fun Double.radToDegree(): Double = this * 180 / PI

fun Float.radToDegree(): Float = this * 180f / PI.toFloat()

/**
 * Divides in place and returns the same instance, so a second call scales again; 255 becomes 1 and
 * 128 about 0.502.
 */
fun Color.normalizeRGBA(): Color {
  r /= 255f
  g /= 255f
  b /= 255f
  a /= 255f

  return this
}

fun Node.makeRotateInvariant(): IRotateInvariant {
  val self = this

  // The adapter holds the receiver and copies each rotation it is given into that node's local
  // rotation.
  return object : IRotateInvariant {
    val n: Node = self

    override fun onRotationInvariant(invariantQuaternion: Quaternion) {
      n.localRotation = invariantQuaternion
    }
  };
}

fun Node.makeRotateInvariantNode(): Node {
  // Returns a fresh node, not the receiver, and that node applies invariant rotations to itself.
  class RNode : Node(), IRotateInvariant {
    override fun onRotationInvariant(invariantQuaternion: Quaternion) {
      this.localRotation = invariantQuaternion
    }
  }

  return RNode()
}

fun Node.renderableNode(): BaseRenderableNode? {
  // Checks the receiver first, then each parent, and returns the first BaseRenderableNode, or null
  // after passing the root.
  var n: Node? = this

  do {
    if (n is BaseRenderableNode) {
      return n
    } else {
      n = n?.parent
    }

  } while (n != null)

  return null
}

fun Node.oldRenderableNode(): RenderableNode? {
  // Same walk as renderableNode, but it matches RenderableNode instead.
  var n: Node? = this

  do {
    if (n is RenderableNode) {
      return n
    } else {
      n = n?.parent
    }

  } while (n != null)

  return null
}
