/*
 * Shows a debug listing of GeoJSON documents built from a map of input strings, plus any errors
 * raised while reading them. The shared MapDebugViewModel splits the input into document files and
 * an error map. The files are copied, sorted by filename, into a new ContextualPreviewDataStore
 * and rendered as tappable rows through GenericFileSection. Tapping a row passes that file and the
 * store to the view model, then raises a remembered flag that shows the detail sheet.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.viewmodel.MapDebugViewModel
import com.ixvetix.maprenderkit.mapdebug.views.common.GenericFileSection

@Composable
fun GeoJSONDocumentListing(
    input: Map<String, String>,
) {
    val viewModel = viewModel<MapDebugViewModel>()
    val isSheetActive = remember { mutableStateOf(false) }
    // This runs on every composition of this function. The errors map is keyed by filename with
    // the message as value, as ErrorSection renders it.
    val (docFiles, errors) = viewModel.getGeoJSONDocumentFilesFromMap(input)
    // Each file is copied into a new GeoJSONDocumentFile and the list is sorted by filename, so
    // b.json, a.json is listed as a.json, b.json.
    val contextualPreviewDataStore = ContextualPreviewDataStore().apply {
        allGeoJsonDocumentFiles.addAll(
            docFiles.map {
                GeoJSONDocumentFile(
                    isSelected = it.isSelected,
                    filename = it.filename,
                    document = it.document
                )
            }
                .sortedBy { it.filename }
                .toMutableStateList()
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GeoJSONDocumentFilesSection(
            contextualPreviewDataStore.allGeoJsonDocumentFiles,
        ) { file ->
            viewModel.setGeoJSONDocumentFileData(file)
            // The file data and the store are set before the flag flips on the next line, so the
            // sheet finds both already in place when it opens.
            viewModel.contextualPreviewData = contextualPreviewDataStore
            isSheetActive.value = true
        }

        // The Errors section appears only when at least one input failed.
        if (errors.isNotEmpty()) {
            ErrorSection(errors)
        }
        if (isSheetActive.value) {
            GeoJSONDocumentFileSheet(
                showPopUp = isSheetActive,
                viewModel = viewModel
            )
        }
    }
}

@Composable
private fun GeoJSONDocumentFilesSection(
    list: List<GeoJSONDocumentFile>,
    onClick: (GeoJSONDocumentFile) -> Unit,
) {
    GenericFileSection(
        title = "GEOJSON Documents",
        list = list,
        anyComposable = { file ->
            GeoJSONDocumentRow(
                file = file,
                onClick = { onClick(file) }
            )
        }
    )
}

@Composable
private fun ErrorSection(
    errors: Map<String, String>,
) {
    // toList turns each map entry into a (filename, error) pair, listed in the map's iteration
    // order.
    GenericFileSection(
        title = "Errors",
        list = errors.toList(),
        anyComposable = { (filename, error) ->
            Column(modifier = Modifier.padding(4.dp)) {
                Text(
                    text = "Filename: $filename",
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = "Error: $error",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Red
                )
            }
        }
    )
}
