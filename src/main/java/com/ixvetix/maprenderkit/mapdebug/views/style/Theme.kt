/*
 * Builds Material 3 light and dark color schemes from the palette constants and wraps debug-view
 * content in a MaterialTheme. MapDebugDataViewTheme reads the system dark setting and passes
 * DarkColors or LightColors with the given content. Descendants then read these roles through
 * MaterialTheme.colorScheme.
 */
package com.ixvetix.maprenderkit.mapdebug.views.style

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Color roles not given here keep the Material 3 light defaults, and likewise for the dark scheme
 * below.
 */
val LightColors = lightColorScheme(
    primary = theme_light_primary,
    tertiary = theme_light_tertiary,
    tertiaryContainer = theme_light_tertiary_container,
    background = theme_light_background,
    surface = theme_light_surface,
    surfaceVariant = theme_light_surfaceVariant,
    inverseSurface = theme_light_inverseSurface,
)

val DarkColors = darkColorScheme(
    primary = theme_dark_primary,
    tertiary = theme_dark_tertiary,
    tertiaryContainer = theme_dark_tertiary_container,
    background = theme_dark_background,
    surface = theme_dark_surface,
    surfaceVariant = theme_dark_surfaceVariant,
    inverseSurface = theme_dark_inverseSurface,
)

@Composable
fun MapDebugDataViewTheme(
    content: @Composable () -> Unit
) {
    // Read during composition, so a change in the system dark setting recomposes this and swaps
    // the scheme.
    val systemInDarkTheme = isSystemInDarkTheme()
    MaterialTheme(
        colorScheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (systemInDarkTheme) DarkColors else LightColors
        } else {
            if (systemInDarkTheme) DarkColors else LightColors
        },
        content = content
    )
}
