/*
 * Holds one RowScope composable that draws a "Select Context" label in the theme's surface color,
 * kept as a single reusable lambda in a static field.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("KotlinConstantConditions")
object ComposableSingletonsContextualFeaturesPreviewKt {
    @JvmField
    var lambda_1: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Select Context",
            color = MaterialTheme.colorScheme.surface
        )
    }
}
