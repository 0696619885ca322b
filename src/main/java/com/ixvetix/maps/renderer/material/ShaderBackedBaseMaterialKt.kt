/*
 * Provides two helpers: one passes a vertex builder to setVertexParameters so the call fits a
 * builder chain, and the other converts a Color and writes it as a float4 parameter.
 */
@file:JvmName("ShaderBackedBaseMaterialKt")

package com.ixvetix.maps.renderer.material

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.util.asUnlitMaterialColor

fun Vertex.Builder.setParameters(configuration: MaterialConfiguration, index: Int) = configuration.setVertexParameters(this, index)
fun Material.updateMaterialColor(name: String, color: Color) {
    val (r, g, b, a) = color.asUnlitMaterialColor()
    setFloat4(name, r, g, b, a)
}
