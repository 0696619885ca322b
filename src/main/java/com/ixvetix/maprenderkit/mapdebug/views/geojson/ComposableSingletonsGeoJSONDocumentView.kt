/*
 * Shares one composable lambda that shows a fixed "Done" label.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Runs with a RowScope receiver, so it fits row-scoped content.
 */
internal val GeoJSONDocumentViewLambda1: @Composable RowScope.() -> Unit = {
    Text("Done")
}
