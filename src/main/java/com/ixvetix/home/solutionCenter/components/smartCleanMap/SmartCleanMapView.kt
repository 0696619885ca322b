/*
 * Composable that hosts a StaticImageMapView and gives it a scene state built from the map id,
 * orientation, border geometry and region data. The factory creates the view once, and the update
 * block rebuilds and assigns the scene state, so new arguments on recomposition reach the existing
 * view.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.ixvetix.core.SmartCleanRegionData
import com.ixvetix.maprenderkit.renderers.staticimage.StaticImageMapView

import java.util.HashMap

@Composable
fun SmartCleanMapView(
    mapId: String = "",
    mapOrientation: Double = 0.0,
    borderGeometry: String = "",
    regionData: HashMap<String, SmartCleanRegionData> = HashMap()
) {

    val context = LocalContext.current
    // Nothing remembers this builder, so each recomposition constructs a new SceneBuilder before
    // the update block uses it.
    val sceneBuilder = SceneBuilder(context)

    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 395.dp),
        factory = { context ->
            StaticImageMapView(context)
        },
        update = { view ->
            view.sceneState =
                sceneBuilder.createSceneState(
                    mapId,
                    mapOrientation,
                    borderGeometry,
                    regionData
                )
        }
    )
}
