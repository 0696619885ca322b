package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.renderer.material.MaterialConfiguration
import com.ixvetix.maps.util.asUnlitMaterialColor

/**
 * Add parameters defined by [configuration] to [index] within [Vertex.Builder].
 */
fun Vertex.Builder.setParameters(configuration: MaterialConfiguration, index: Int): Vertex.Builder =
    configuration.setVertexParameters(this, index)

/**
 * Update the color parameter on this [Material] with the given name.
 * [asUnlitMaterialColor] will be called for [color].
 */
fun Material.updateMaterialColor(name: String, color: Color) {
    // The converted color is read as four components, indices 0 to 3, into the float4 parameter
    // called name.
    color.asUnlitMaterialColor().apply {
        setFloat4(name, get(0), get(1), get(2), get(3))
    }
}
