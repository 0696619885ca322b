/*
 * Draws a polygon zone as two Sceneform nodes: an unlit fill mesh and a border mesh raised
 * slightly above it. Neither mesh is built at construction. The first applyPendingUpdates call
 * builds both, and after that the border material's vertex-change callback rebuilds the border.
 * update(style) changes material colours and line width and shows or hides the border. reposition
 * and translate move the node only in x and y.
 */
package com.ixvetix.maps.renderer.renderables.map

import android.content.Context
import android.util.Log

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.materials.KozBorderMaterial
import com.ixvetix.maps.renderer.materials.UnlitMaterial
import com.ixvetix.maps.renderer.materials.buildSubmesh
import com.ixvetix.maps.renderer.materials.meshData
import com.ixvetix.maps.renderer.renderables.BaseRenderableNode
import com.ixvetix.maps.util.BoundingCircle
import com.ixvetix.maps.util.boundingCircle

internal class ZoneRenderableNode(
  override val context: Context,
  override val id: String,
  override val stylableType: String,
  val polygon: Geometry.Polygon,
) : BaseRenderableNode(context, id), Stylable, Repositionable {

  /**
   * Throws IllegalArgumentException when the scene object's geometry is not a Polygon, because the
   * safe cast yields null and requireNotNull rejects it.
   */
  constructor(context: Context, sceneObject: SceneObject) : this(
    context,
    sceneObject.id,
    sceneObject.type,
    requireNotNull(sceneObject.geometry as? Geometry.Polygon)
  )

  /**
   * Set once in applyPendingUpdates so the meshes are built a single time.
   */
  private var setup = false
  private val fillNode = Node()
  private val fillMaterial = UnlitMaterial()
  private val borderNode = Node()
  private val borderMaterial = KozBorderMaterial()

  override fun boundingBox(): Geometry.BoundingBox {
    return polygon.boundingBox
  }

  override fun boundingCircle(): BoundingCircle {
    return polygon.boundingCircle()
  }

  /**
   * Only the first call builds the meshes; later calls return without doing anything. Registering
   * the callback means any later vertex-info change from borderMaterial re-runs
   * configureBorderNode.
   */
  override fun applyPendingUpdates() {
    if (!setup) {
      Log.d(ZoneRenderableNode::class.java.simpleName, "Setting up Clean Zone renderable node")
      configureFillNode()
      configureBorderNode()
      borderMaterial.onVertexInfoChanged = this::configureBorderNode
      setup = true
    }
  }

  private fun configureFillNode() {
    val meshData = polygon.meshData()
    val submeshes = listOf(meshData.buildSubmesh(fillMaterial.material))
    val definition = RenderableDefinition.builder()
      .setSubmeshes(submeshes)
      .setVertices(meshData.meshVertices)
      .build()
    configureNodeAsync(fillNode, definition)
  }

  /**
   * Can run many times, once at setup and again on each vertex-info callback. Each run builds the
   * mesh fresh from the material's current output and sets the z offset again.
   */
  private fun configureBorderNode() {
    val meshData = borderMaterial.meshData(polygon)
    val submeshes = listOf(meshData.buildSubmesh(borderMaterial.material))
    val definition = RenderableDefinition.builder()
      .setSubmeshes(submeshes)
      .setVertices(meshData.meshVertices)
      .build()
    borderNode.localPosition = Vector3(0f, 0f, BORDER_Z)

    configureNodeAsync(borderNode, definition)
  }

  /**
   * A null fill colour or border width leaves the current material value unchanged. Border
   * visibility instead follows borderColor directly, so a style with no borderColor hides the
   * border even if an earlier style showed it.
   */
  override fun update(style: Style) {
    style.fillColor?.let {
      fillMaterial.color = it
    }
    style.borderColor?.let {
      borderMaterial.color = it
    }
    style.borderWidth?.let {
      borderMaterial.lineWidth = BaseRenderableNode.scaleConvertedMeters(it.toFloat())
    }
    borderNode.isEnabled = style.borderColor != null
  }

  /**
   * Uses only x and y from newPosition, narrowed to Float. The node's current z is kept.
   */
  override fun reposition(newPosition: Position) {
    worldPosition = Vector3(
      newPosition.x.toFloat(),
      newPosition.y.toFloat(),
      worldPosition.z,
    )
  }

  /**
   * The offset is relative to the current world position. For example, at (2, 3) the call
   * translate(0.5, -1) gives (2.5, 2) with z unchanged.
   */
  override fun translate(dx: Double, dy: Double) {
    worldPosition = Vector3(
      worldPosition.x + dx.toFloat(),
      worldPosition.y + dy.toFloat(),
      worldPosition.z,
    )
  }

  private companion object {
    // Lifts the border slightly above the fill so it draws on top
    const val BORDER_Z = 0.001f
  }
}
