/*
 * RGB constants for a light and a dark palette, fully opaque by default, that Theme.kt feeds into
 * its Material 3 color schemes.
 */
package com.ixvetix.maprenderkit.mapdebug.views.style

import androidx.compose.ui.graphics.Color

val theme_light_primary = Color(52, 120, 247)
val theme_light_background = Color(242, 242, 247)
val theme_light_surface = Color(242, 242, 247)
val theme_light_tertiary = Color(255, 255, 255)
val theme_light_surfaceVariant = Color(242, 242, 246)
val theme_light_tertiary_container = Color(255, 255, 255)
/**
 * Each inverse surface is the opposite extreme of its palette: black in light, white in dark.
 */
val theme_light_inverseSurface = Color(0, 0, 0)

val theme_dark_primary = Color(59, 130, 247)
val theme_dark_background = Color(0, 0, 0)
val theme_dark_surface = Color(28, 28, 30)
val theme_dark_tertiary = Color(28, 28, 30)
val theme_dark_surfaceVariant = Color(28, 28, 31)
val theme_dark_tertiary_container = Color(44, 44, 46)
val theme_dark_inverseSurface = Color(255, 255, 255)
