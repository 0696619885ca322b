/*
 * Describes a material: its raw shader resource, fragment parameter updates and per-index vertex
 * parameters.
 */
package com.ixvetix.maps.renderer.material

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex

interface MaterialConfiguration {
    val resourceId: Int
    fun updateFragmentParameters(material: Material)
    fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder
}
