/*
 * Holds the fixed palette as Compose colors built from ARGB longs, where the top byte is alpha, so
 * 0xFF is opaque and 0x00 is fully transparent.
 */
package com.ixvetix.common.ui.v2.theme

import androidx.compose.ui.graphics.Color

object IRobotColor {
    // Backgrounds
    val backgroundPrimary = Color(0xFFFFFFFF)
    val backgroundSecondary = Color(0xFFF4F5F6)
    val backgroundTertiary = Color(0xFFD4D9DE)
    val backgroundTransparent = Color(0x00000000)

    // Foregrounds
    val foregroundSecondary = Color(0xB81A1A1A)
    val foregroundTertiary = Color(0x701A1A1A)

    // Text
    val textDark = Color(0xFF1A1A1A)
    /**
     * Same value as foregroundSecondary, and textPrimary likewise matches accentPrimary.
     */
    val textLight = Color(0xB81A1A1A)
    val textPrimary = Color(0xFF345AA7)
    val textDisabled = Color(0xFFD4D9DE)

    // Accent
    val accentPrimary = Color(0xFF345AA7)
    val accentSecondary = Color(0xFF627791)
    /**
     * Same RGB as accentSecondary with alpha 0x33, which is 51 of 255, about 20 percent opacity.
     */
    val accentSecondary20 = Color(0x33627791)

    // Button Container
    val buttonContainerPrimary = Color(0xFF627791)
    val buttonContainerSecondary = Color(0xFFE9EBED)
    val buttonContainerTertiary = Color(0xFFFFFFFF)
    val buttonContainerDestructive = Color(0xFFFFFFFF)

    // Button Content
    val buttonContentPrimary = Color(0xFFFFFFFF)
    val buttonContentSecondary = Color(0xFF627791)
    val buttonContentTertiary = Color(0xFF627791)
    val buttonContentDestructive = Color(0xFFE6425B)
}
