/*
 * Shows a GeoJSON document in a full-screen popup and lets the user drill into its features and
 * nested JSON values. GeoJSONDocumentFileSheet hosts a NavHost whose start screen is
 * GeoJSONDocumentView, which picks a collection view or a single-feature view from the document's
 * runtime type. Row clicks are passed to MapDebugViewModel. The sheet reads the view model's
 * navigation field on each composition, navigates to that route and clears it. The caller's
 * showPopUp state is set to false by back on the start screen or by the Close button.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.models.FeatureCollection
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.viewmodel.MapDebugViewModel
import com.ixvetix.maprenderkit.mapdebug.views.json.JSONArrayView
import com.ixvetix.maprenderkit.mapdebug.views.json.JSONObjectView
import java.util.UUID

@Composable
fun GeoJSONDocumentView(
    contextualData: ContextualPreviewDataStore,
    geoJSONDocumentFile: GeoJSONDocumentFile,
    onJSONPropertyNavigationRowClicked: (JSONProperty) -> Unit,
    onFeatureRowClicked: (Feature) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.surface)) {
        // A document that is neither a FeatureCollection nor a Feature leaves the box empty apart
        // from its surface background.
        when (geoJSONDocumentFile.document) {
            is FeatureCollection -> {
                FeatureCollectionView(
                    contextualPreviewData = contextualData,
                    geoJSONDocumentFileData = geoJSONDocumentFile,
                    onFeatureRowClicked = onFeatureRowClicked
                )
            }
            is Feature -> {
                FeatureView(
                    contextualData,
                    geoJSONDocumentFile.document as Feature,
                    onJSONPropertyNavigationRowClicked
                )
            }
        }
    }
}

@Composable
fun GeoJSONDocumentFileSheet(showPopUp: MutableState<Boolean>, viewModel: MapDebugViewModel) {
    // Remembering the controller keeps the back stack across recompositions for as long as the
    // sheet stays composed.
    val navController = rememberNavController()
    // Both JSON routes name their path placeholder with this key, and their back stack entries
    // read the id back by the same key.
    val geoJSONDocumentIdentifier = "GeoJSONDocumentIdentifier"

    // Back presses do not dismiss the popup; the BackHandler blocks inside the routes decide what
    // back does.
    Popup(
        properties =
            PopupProperties(
                focusable = false,
                dismissOnBackPress = false
            )
    ) {
        Box(
            Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.surface),
        ) {
            NavHost(navController = navController, startDestination = "GeoJsonDocument") {
                composable(route = "GeoJsonDocument") {
                    val contextualPreviewData = viewModel.contextualPreviewData
                    // When the view model returns no document, the start screen stays blank, but
                    // its back handler below is still registered.
                    viewModel.getGeoJSONDocumentFileData()?.let {
                        GeoJSONDocumentView(
                            contextualPreviewData,
                            it,
                            onJSONPropertyNavigationRowClicked = {
                                viewModel.onJSONPropertyNavigationRowClicked(it)
                            },
                            onFeatureRowClicked = {
                                viewModel.onFeatureClicked(it, contextualPreviewData)
                            }
                        )
                    }
                    // Clearing navigation first keeps a pending route from being followed, then
                    // showPopUp is set to false so the caller can stop showing the sheet.
                    BackHandler {
                        viewModel.navigation = null
                        showPopUp.value = false
                    }
                }

                // This route draws the view model's current featureData and registers no
                // BackHandler of its own.
                composable("Feature") {
                    viewModel.featureData?.let {
                        FeatureView(
                            viewModel.contextualPreviewData,
                            it,
                            onJSONPropertyNavigationRowClicked = {
                                viewModel.onJSONPropertyNavigationRowClicked(it)
                            }
                        )
                    }
                }

                composable(
                    "JSONObjectView/{${geoJSONDocumentIdentifier}}",
                ) { backStackEntry ->
                    val stringId = backStackEntry.arguments?.getString(geoJSONDocumentIdentifier)
                    // The route argument must be a UUID string; fromString throws if it is absent
                    // or malformed.
                    val id = UUID.fromString(stringId)

                    // Clicks on nested rows go to the same view model handler, so deeper objects
                    // or arrays push further routes of these two kinds.
                    viewModel.getJsonPropertyData(id)?.let {
                        JSONObjectView(
                            it,
                            onClick = {
                                viewModel.onJSONPropertyNavigationRowClicked(it)
                            }
                        )
                    }

                    // The route is popped first and the data stored under its id is removed
                    // afterwards, so each level's entry is dropped as the user leaves it.
                    BackHandler {
                        navController.navigateUp()
                        viewModel.removeJSONPropertyData(stringId)
                    }
                }

                // Mirrors the object route for arrays, with the same id argument and the same
                // cleanup on back.
                composable(
                    "JSONArrayView/{${geoJSONDocumentIdentifier}}",
                ) { backStackEntry ->
                    val stringId = backStackEntry.arguments?.getString(geoJSONDocumentIdentifier)
                    val id = UUID.fromString(stringId)

                    viewModel.getJsonPropertyData(id)?.let {
                        JSONArrayView(
                            it,
                            onClick = {
                                viewModel.onJSONPropertyNavigationRowClicked(it)
                            }
                        )
                    }

                    BackHandler {
                        navController.navigateUp()
                        viewModel.removeJSONPropertyData(stringId)
                    }
                }
            }

            // This runs during composition, so the field is nulled right after navigating;
            // otherwise the next recomposition would push the same route again. For example, a
            // value of "JSONObjectView/" plus an id pushes one object screen.
            viewModel.navigation?.let {
                navController.navigate(it)
                viewModel.navigation = null
            }
            // The weighted spacer pushes the Close button to the right edge, and the button does
            // the same reset as back on the start screen, from any route.
            Row {
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    onClick = {
                        viewModel.navigation = null
                        showPopUp.value = false
                    },
                    modifier = Modifier.padding(2.dp)
                ) { Text("Close") }
            }
        }
    }
}
