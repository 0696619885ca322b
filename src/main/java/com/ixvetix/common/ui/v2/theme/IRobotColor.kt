package com.ixvetix.common.ui.v2.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB, so the top byte is alpha.
 */
object IRobotColor {
    // Backgrounds
    val BackgroundPrimary = Color(0xFFFFFFFF)
    val BackgroundSecondary = Color(0xFFF4F5F6)
    val BackgroundTertiary = Color(0xFFD4D9DE)
    val BackgroundTransparent = Color(0x00000000)

    // Foregrounds
    val ForegroundSecondary = Color(0xB81A1A1A)
    val ForegroundTertiary = Color(0x701A1A1A)

    // Text
    val TextDark = Color(0xFF1A1A1A)
    /**
     * Same value as ForegroundSecondary; alpha 0xB8 gives about 72% opacity.
     */
    val TextLight = Color(0xB81A1A1A)
    val TextPrimary = Color(0xFF345AA7)
    val TextDisabled = Color(0xFFD4D9DE)

    // Accent
    val AccentPrimary = Color(0xFF345AA7)
    val AccentSecondary = Color(0xFF627791)
    /**
     * Alpha 0x33 is 51/255, about 20% of AccentSecondary.
     */
    val AccentSecondary20 = Color(0x33627791)

    // Button Container
    val ButtonContainerPrimary = Color(0xFF627791)
    val ButtonContainerSecondary = Color(0xFFE9EBED)
    val ButtonContainerTertiary = Color(0xFFFFFFFF)
    val ButtonContainerDestructive = Color(0xFFFFFFFF)

    // Button Content
    val ButtonContentPrimary = Color(0xFFFFFFFF)
    val ButtonContentSecondary = Color(0xFF627791)
    val ButtonContentTertiary = Color(0xFF627791)
    val ButtonContentDestructive = Color(0xFFE6425B)
}
