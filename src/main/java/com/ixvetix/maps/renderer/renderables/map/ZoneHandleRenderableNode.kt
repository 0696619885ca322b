/*
 * Draws a draggable point of a zone as two spheres that share one position: a small visible sphere
 * and a larger sphere sized by the touch radius, each with its own material. Both spheres are
 * built on the first applyPendingUpdates call. Each build waits for the main thread to make the
 * shape, then attaches it to a child node. Styling changes only the visible sphere. Repositioning
 * and camera changes move and scale the whole node and keep its z.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ShapeFactory
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.OrthographicCameraInfo2D
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Renders a Zone's handle
 * Handles all the points and interactions on Zone
 */
internal class ZoneHandleRenderableNode(context: Context, id: String, point: Geometry.Point) :
  BaseRenderableNode(context, id), Stylable, Repositionable, CameraInfoDependent {

  /**
   * Guards applyPendingUpdates so the spheres are built only once, on its first call.
   */
  private var setup = false

  override val context = context
  override val id = id

  /**
   * Last position set through reposition; translate offsets from this point, not from
   * localPosition.
   */
  var point: Geometry.Point = point

  @VisibleForTesting
  private val filledNode = Node()

  @VisibleForTesting
  internal val filledMaterial = UnlitMaterial()

  @VisibleForTesting
  private val touchNode = Node()

  @VisibleForTesting
  internal val touchMaterial = UnlitMaterial()

  override val stylableType: String = "ZoneHandle"

  /**
   * requireNotNull throws IllegalArgumentException when the object's geometry is not a Point.
   */
  constructor(context: Context, sceneObject: SceneObject) : this(
    context,
    sceneObject.id,
    requireNotNull(sceneObject.geometry as? Geometry.Point)
  )

  override fun applyPendingUpdates() {
    if (!setup) {
      setup = true
      configureFillNode()
      configureTouchNode()
    }
  }

  private fun configureFillNode() {
    val size = SceneNode.scaleConvertedMeters(TOUCH_SPHERE_RADIUS)
    // runBlocking holds the calling thread until the main thread has created the sphere, so
    // configureNodeAsync receives a finished renderable.
    runBlocking(Dispatchers.Main) {
      ShapeFactory.makeSphere(size, Vector3.zero(), touchMaterial.material)
    }.let { sphereRenderable ->
      configureNodeAsync(touchNode, sphereRenderable)
    }
  }

  @WorkerThread
  private fun configureTouchNode() {
    val size = SceneNode.scaleConvertedMeters(VISUAL_SPHERE_RADIUS)
    runBlocking(Dispatchers.Main) {
      ShapeFactory.makeSphere(size, Vector3.zero(), filledMaterial.material)
    }.let { sphereRenderable ->
      configureNodeAsync(filledNode, sphereRenderable)
    }
  }

  override fun update(style: Style) {
    // A style without a scale resets the visible sphere to unit scale, while a missing fill color
    // keeps the previous color.
    filledNode.localScale = style.scale?.asVector3() ?: Vector3(1f, 1f, 1f)
    style.fillColor?.let { filledMaterial.color = it }
  }

  override fun reposition(newPosition: Position) {
    point = newPosition.run { Geometry.Point(x, y) }
    localPosition = point.asVector3().apply { z = localPosition.z }
  }

  override fun translate(dx: Double, dy: Double) {
    // Example: point (10, 5) translated by (2, -1) becomes (12, 4).
    reposition(Position(point.x + dx, point.y + dy))
  }

  override fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D) {
    // x and y take the camera scale; z keeps its current value.
    cameraInfo.currentState.scale.let { newScale ->
      localScale = Vector3(newScale, newScale, localScale.z)
    }
  }

  companion object {
    /**
     * Both radii pass through SceneNode.scaleConvertedMeters; the touch sphere is larger than the
     * visible one.
     */
    const val VISUAL_SPHERE_RADIUS = 6f
    const val TOUCH_SPHERE_RADIUS = 22f
  }
}
