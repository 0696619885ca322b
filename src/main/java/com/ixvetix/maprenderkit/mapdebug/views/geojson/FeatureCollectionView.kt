/*
 * Renders a GeoJSON document that holds a feature collection as a scrolling list: a filename
 * header, one contextual preview of all its features, then one clickable row per feature.
 * FeatureCollectionView keeps a remembered boolean. The preview's callback sets it to true, and
 * while it is true the picker sheet is shown and receives the same state holder. Each FeatureRow
 * draws a small preview of its own feature against the store's context features and hands the
 * feature to the caller's click handler.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.models.FeatureCollection
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.views.common.CustomLazyColumn
import com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview.ContextualPreviewPickerSheet
import com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview.ContextualFeaturesPreview
import com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview.ContextualPreview
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Composable
fun FeatureCollectionView(
    contextualPreviewData: ContextualPreviewDataStore,
    geoJSONDocumentFileData: GeoJSONDocumentFile,
    onFeatureRowClicked: (modelFeature: Feature) -> Unit,
) {
    // Remembered across recompositions. The holder itself, not its value, goes to the picker
    // sheet, so the sheet and the preview callback share this one flag.
    val selectorSheetOpen = remember {
        mutableStateOf(false)
    }

    // Any other document type leaves the composable empty, and the explicit casts below rely on
    // this check.
    if (geoJSONDocumentFileData.document is FeatureCollection) {
        CustomLazyColumn {
            item {
                Text(
                    text = geoJSONDocumentFileData.filename,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = MaterialTheme.colorScheme.inverseSurface,
                    fontSize = FontSize.Large.size,
                    textAlign = TextAlign.Center,
                )
            }

            item {
                // Contextual preview of this feature collection
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .background(color = MaterialTheme.colorScheme.tertiaryContainer, shape = RoundedCornerShape(8.dp))
                ) {
                    // The preview gets every feature in the collection. Its third argument is the
                    // callback that opens the picker sheet.
                    ContextualPreview(
                        (geoJSONDocumentFileData.document as FeatureCollection).features,
                        contextualPreviewData,
                        { selectorSheetOpen.value = true },
                    )
                }
            }

            // One row per feature, in list order, each drawn against the store's current context
            // features.
            items((geoJSONDocumentFileData.document as FeatureCollection).features) { feature ->
                FeatureRow(feature, contextualPreviewData.contextFeatures, onFeatureRowClicked)
            }
        }

        // Drawn outside the lazy column, so the sheet is not part of the scrolling content. It
        // appears only after the preview callback sets the flag.
        if (selectorSheetOpen.value){
            ContextualPreviewPickerSheet(
                selectorSheetOpen,
                contextualPreviewData,
            )
        }
    }
}

@Composable
fun FeatureRow(feature: Feature, contextFeatures: List<Feature>, onClick: (modelFeature: Feature) -> Unit) {
    // Modifier order matters here. Clickable comes before padding, so the touch area includes the
    // 15dp horizontal and 4dp vertical padding. Background comes after padding, so it fills only
    // the inset area and leaves gaps between rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick(feature)
            }
            .padding(horizontal = 15.dp, vertical = 4.dp)
            .background(color = MaterialTheme.colorScheme.tertiaryContainer, shape = RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The single feature is wrapped in a list so the multi-feature preview can be reused. A
        // width of 70dp with aspect ratio 1 gives a 70 by 70 square, and the 4dp padding is
        // applied inside it.
        ContextualFeaturesPreview(
            listOf(feature),
            contextFeatures,
            modifier = Modifier
                .width(70.dp)
                .aspectRatio(1f)
                .padding(4.dp)
        )

        // Features with a null id show the fixed label "no id".
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(start = 10.dp),
            text = feature.id ?: "no id",
            fontSize = FontSize.Medium.size,
            color = MaterialTheme.colorScheme.inverseSurface
        )
    }
}
