/*
 * Holds gridline shader settings and pushes them to the material in three independent groups:
 * resolution, scales and colors. Each setter only marks its group dirty, and nothing reaches the
 * material until updateMaterialData runs. All flags start true, so the first update sends every
 * group.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material

class GridlineMaterial : WrappedMaterial() {
  override val material: Material = MaterialFactory.materialFor(MaterialFactory.MaterialType.GRIDLINE)

  var defaultScaleFactor: Float = 1F
    set(value) {
      field = value
      dirtyScaleInfo = true
    }

  var currentScaleFactor: Float = 1F
    set(value) {
      field = value
      dirtyScaleInfo = true
    }

  // Starts from the shared resolution, which must be set before construction
  var mapResolutionMeters: Float = requireNotNull(Companion.mapResolutionMeters)
    set(value) {
      field = value
      dirtyResolutionInfo = true
    }

  var backgroundColor: Color = MaterialFactory.defaultMaterialColor
    set(value) {
      field = value
      dirtyColorInfo = true
    }

  var majorColor: Color = MaterialFactory.defaultMaterialColor
    set(value) {
      field = value
      dirtyColorInfo = true
    }

  var minorColor: Color = MaterialFactory.defaultMaterialColor
    set(value) {
      field = value
      dirtyColorInfo = true
    }

  private var dirtyResolutionInfo: Boolean = true
  private var dirtyScaleInfo: Boolean = true
  private var dirtyColorInfo: Boolean = true

  companion object {
    /**
     * Each instance copies this at construction, so later changes here do not reach existing
     * materials.
     */
    var mapResolutionMeters: Float? = null
  }

  /**
   * Each dirty flag is cleared before its upload, so every group is sent once per change, however
   * many setters ran in between.
   */
  fun updateMaterialData() {
    if (dirtyResolutionInfo) {
      dirtyResolutionInfo = false
      material.setFloat("resolution", mapResolutionMeters)
    }

    if (dirtyScaleInfo) {
      dirtyScaleInfo = false
      // Order matters to the shader: current scale first, default second.
      material.setFloat2("scales", currentScaleFactor, defaultScaleFactor)
    }

    if (dirtyColorInfo) {
      dirtyColorInfo = false
      // A change to any one color re-sends all three.
      material.setUnlitColor("backgroundColor", backgroundColor)
      material.setUnlitColor("majorColor", majorColor)
      material.setUnlitColor("minorColor", minorColor)
    }
  }

}
