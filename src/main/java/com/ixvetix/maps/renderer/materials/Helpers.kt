/*
 * Material extension that converts a Sceneform Color with asUnlitMaterialColor and sets its first
 * four components as one float4 parameter.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.ixvetix.maps.util.asUnlitMaterialColor

@Suppress("MagicNumber")
internal fun Material.setUnlitColor(key: String, color: Color) {
  val ratioColor = color.asUnlitMaterialColor()
  this.setFloat4(key, ratioColor[0], ratioColor[1], ratioColor[2], ratioColor[3])
}
