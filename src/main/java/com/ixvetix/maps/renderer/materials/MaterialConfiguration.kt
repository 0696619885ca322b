/*
 * Contract for a material: a raw resource id, a per-vertex hook that by default returns the
 * builder unchanged, and a required fragment-parameter hook.
 */
package com.ixvetix.maps.renderer.materials

import androidx.annotation.RawRes
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex

interface MaterialConfiguration {
  @get:RawRes
  val resourceId: Int

  fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder = builder
  fun updateFragmentParameters(material: Material)

}
