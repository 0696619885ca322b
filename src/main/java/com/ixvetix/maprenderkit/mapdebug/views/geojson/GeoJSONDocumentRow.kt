package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.runtime.Composable
import com.ixvetix.maprenderkit.mapdebug.models.FeatureCollection
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.views.common.ItemRow

/**
 * One GeoJSON file of the listing: its name and how many features it holds.
 */
@Composable
fun GeoJSONDocumentRow(file: GeoJSONDocumentFile, onClick: () -> Unit) {
    val count = file.features().size
    ItemRow(
        title = file.filename,
        subtitle = if (file.document is FeatureCollection) "$count features" else "Feature",
        onClick = onClick
    )
}
