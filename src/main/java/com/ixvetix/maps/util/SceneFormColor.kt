/*
 * Converts Sceneform colors to an Android ARGB int or to float channels for unlit materials.
 */
package com.ixvetix.maps.util

import com.google.android.filament.Colors
import com.google.ar.sceneform.rendering.Color
import kotlin.math.pow

/**
 * Each 0–1 channel is scaled and truncated, so 1.0 becomes 255 and 0.5 becomes 127.
 */
fun Color.asColorInt(): Int =
    android.graphics.Color.argb(
        (a * 255.0F).toInt(),
        (r * 255.0F).toInt(),
        (g * 255.0F).toInt(),
        (b * 255.0F).toInt()
    )

fun Color.asUnlitMaterialColor(): FloatArray {
    val color = inverseTonemap()
    // Raising alpha to the power 1/2.2 brightens it, so 0.25 becomes about 0.53.
    color.a = color.a.toDouble().pow(1.0 / 2.2).toFloat()
    return Colors.toLinear(Colors.RgbaType.LINEAR, color.r, color.g, color.b, color.a)
}
