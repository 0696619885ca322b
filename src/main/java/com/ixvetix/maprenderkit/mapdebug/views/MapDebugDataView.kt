/*
 * Entry composable for the map debug data screen: it shows the GeoJSON document listing for the
 * given name-to-JSON map, in the debug theme on a full-screen background, and forwards system back
 * presses to the host's callback.
 */
package com.ixvetix.maprenderkit.mapdebug.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixvetix.maprenderkit.mapdebug.interfaces.MapDebugBackNavigation
import com.ixvetix.maprenderkit.mapdebug.views.geojson.GeoJSONDocumentListing
import com.ixvetix.maprenderkit.mapdebug.views.style.MapDebugDataViewTheme

@Composable
fun MapDebugDataView(input: Map<String, String>, event: MapDebugBackNavigation) {

    MapDebugDataViewTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {

            GeoJSONDocumentListing(input)

            // Intercepts system back while this is composed, so the host decides what back does
            // instead of the default handling.
            BackHandler {
                event.backNavigationCallback()
            }

        }
    }
}
