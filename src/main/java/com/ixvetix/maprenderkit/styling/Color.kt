/*
 * RGBA colour with components as doubles, normally between zero and one, optionally parsed from
 * hex.
 */
package com.ixvetix.maprenderkit.styling

data class Color(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double = 1.0
) {
    /**
     * Expects "#RRGGBBAA" with alpha required, so "#FF800080" gives red 1.0, green 128/255.
     */
    constructor(hex: String) : this (
        hex.substring(1, 3).toInt(16) / 255.0,
        hex.substring(3, 5).toInt(16) / 255.0,
        hex.substring(5, 7).toInt(16) / 255.0,
        hex.substring(7, 9).toInt(16) / 255.0
    )
}
