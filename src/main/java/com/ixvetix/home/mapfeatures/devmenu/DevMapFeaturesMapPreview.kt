/*
 * Shows a static map preview of one map's borders in a fixed-minimum-height Android view. The
 * composable keeps one scene and one camera per mapId. On each view update, the border JSON is
 * parsed into a multi-polygon renderable. The camera is framed only on the first filled update,
 * and the scene is then handed to the view.
 */
package com.ixvetix.home.mapfeatures.devmenu

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.GsonBuilder
import com.ixvetix.home.solutionCenter.components.smartCleanMap.SmartCleanMapUtil
import com.ixvetix.maprenderkit.camera.state.CameraState
import com.ixvetix.maprenderkit.camera.state.ProjectionBounds
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.GeometryAdapter
import com.ixvetix.maprenderkit.geometry.Position
import com.ixvetix.maprenderkit.geometry.boundingBox
import com.ixvetix.maprenderkit.renderables.base.geometry.MultiPolygonRenderable
import com.ixvetix.maprenderkit.renderers.staticimage.StaticImageMapView
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.Color
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.Measure
import com.ixvetix.maprenderkit.styling.Stroke
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Creates Map Preview.
 *
 * @param mapData Data class for which the preview is created.
 */
@Composable
public fun DevMapFeaturesMapPreview(mapData: DevMapFeaturesData) {
    // remember is keyed on mapId, so a later mapId rebuilds the scene and the camera.
    val sceneState by remember(mapData.mapId) {
        mutableStateOf(createSceneState(mapData.mapId))
    }
    val cameraState by remember(mapData.mapId) {
        mutableStateOf(CameraState())
    }

    // update runs after the view is created and again on later recompositions. It changes the
    // remembered scene in place and then reassigns it to the view.
    AndroidView(
        modifier = Modifier.fillMaxSize().defaultMinSize(minHeight = 395.dp),
        factory = { context -> StaticImageMapView(context) },
        update = { mapView ->
            updateSceneState(mapData, sceneState, cameraState)
            mapView.sceneState = sceneState
        },
    )
}

private fun updateSceneState(mapData: DevMapFeaturesData, sceneState: SceneState, cameraState: CameraState) {
    // An empty border string leaves the scene and camera exactly as they were.
    if (mapData.borderGeometry.isEmpty()) return
    // A new Gson is configured on every update, with geometry adapters and Feature and
    // FeatureCollection adapters, so that parsing goes through these adapters.
    val gsonBuilder = GeometryAdapter.registerGsonAdapters(GsonBuilder())
    gsonBuilder.registerTypeAdapter(
        SmartCleanMapUtil.Feature::class.java,
        SmartCleanMapUtil.FeatureTypeAdapter(),
    )
    gsonBuilder.registerTypeAdapter(
        SmartCleanMapUtil.FeatureCollection::class.java,
        SmartCleanMapUtil.FeatureCollectionTypeAdapter(),
    )

    // Malformed JSON makes fromJson throw, and nothing here catches it.
    val features =
        gsonBuilder.create().fromJson(
            mapData.borderGeometry,
            SmartCleanMapUtil.FeatureCollection::class.java,
        ).features
    // Each polygon feature contributes its coordinates as one polygon of the multi-polygon
    val coordinates = features.flatMap { feature ->
        val geometry = feature.geometry
        // Non-polygon features are dropped. For example, two polygons and one point give a
        // two-polygon multi-polygon; no polygons give an empty one.
        if (geometry is Geometry.Polygon) listOf(geometry.coordinates) else emptyList()
    }
    val borderGeometry = Geometry.MultiPolygon(coordinates)

    // Fill and stroke colors are fixed, and the stroke width is given as Measure.Screen(4.0).
    val fillColorSet = ColorSet("#E4E8EDFF")
    val strokeColorSet = ColorSet("#FF0000FF")

    val borderRenderable = MultiPolygonRenderable(
        id = "borders",
        geometry = borderGeometry,
        style = MultiPolygonRenderable.Style(
            id = "map.common.border",
            fill = fillColorSet,
            stroke = Stroke(
                color = strokeColorSet,
                measure = Measure.Screen(4.0),
            ),
        ),
    )
    val renderables = mutableListOf(
        borderRenderable,
    )
    // The camera is framed only while the scene has no renderables, which in practice means the
    // first filled update. For example, a border box spanning x 0..10 and y 0..4 centers the
    // camera at (5, 2).
    if (sceneState.renderables.isEmpty()) {
        val borderBoundingBox = borderGeometry.boundingBox()
        cameraState.projectionBounds = ProjectionBounds(
            borderBoundingBox.padded(1.0),
        )
        cameraState.position = Position(borderBoundingBox.center.x, borderBoundingBox.center.y)
    }
    // Replacing the whole list means repeated updates never pile up duplicate border renderables.
    sceneState.renderables = renderables
    sceneState.camera = cameraState
}

/**
 * The background is gray, built from the Compose gray color's red, green and blue channels
 * converted to doubles; mapId becomes the scene's id.
 */
private fun createSceneState(mapId: String): SceneState {
    val styleState = SceneState.Style(
        backgroundColor = ColorSet(
            Color(
                ComposeColor.Gray.red.toDouble(),
                ComposeColor.Gray.green.toDouble(),
                ComposeColor.Gray.blue.toDouble(),
            ),
        ),
    )
    return SceneState(mapId, styleState)
}
