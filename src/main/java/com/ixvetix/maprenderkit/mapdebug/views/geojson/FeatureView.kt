/*
 * Renders a scrollable debug screen for one feature, made of separate lazy-list items: a title, a
 * contextual preview, the id, the properties and the geometry. The properties and geometry are
 * turned into generic maps through JSON round trips, wrapped in JSONProperty, and shown as
 * navigation rows whose taps go up through the callback. A remembered boolean state links the
 * preview and the picker sheet. The preview's trailing lambda sets the flag to true, and the sheet
 * is composed only while it is true and receives the same state object.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.gson.GsonBuilder
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.GeometryAdapter
import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.utils.KotlinxGenericMapSerializer
import com.ixvetix.maprenderkit.mapdebug.views.common.CustomLazyColumn
import com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview.ContextualPreview
import com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview.ContextualPreviewPickerSheet
import com.ixvetix.maprenderkit.mapdebug.views.json.JSONPropertyNavigationRow
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@Composable
fun FeatureView(
    contextualPreviewData: ContextualPreviewDataStore,
    feature: Feature,
    onJSONPropertyNavigationRowClicked: (JSONProperty) -> Unit,
) {
    // remember keeps the flag across recompositions of this composable, so the sheet stays open
    // while the list redraws.
    val isShowingContextualPreviewPickerSheet = remember {
        mutableStateOf(false)
    }

    // Later calls chain more padding onto this, and chained padding adds up. For example, the id
    // label gets 12dp horizontally and 2dp plus 4dp, so 6dp, at the top.
    val constantPaddingModifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
    // Padding comes before background, so the 15dp and 7dp margins stay outside the rounded
    // tertiaryContainer fill instead of being painted.
    val constantColumnModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp, vertical = 7.dp)
        .background(MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(8.dp))
    CustomLazyColumn(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
    ) {
        item {
            // When the feature has no id, the title falls back to the literal text "Feature".
            Text(
                text = feature.id ?: "Feature",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = MaterialTheme.colorScheme.inverseSurface,
                fontSize = FontSize.Large.size,
                textAlign = TextAlign.Center,
            )
        }
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .background(MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(8.dp)),
            ) {
                // The single feature is wrapped in a list for the preview. The trailing lambda
                // only flips the flag, which brings the picker sheet below into composition.
                ContextualPreview(
                    listOf(feature),
                    contextualPreviewData = contextualPreviewData,
                ) {
                    isShowingContextualPreviewPickerSheet.value = true
                }
            }
        }
        item {
            // A null id makes this item emit nothing, so no id card appears. The item slot itself
            // still exists.
            feature.id?.let {
                Column(constantColumnModifier) {
                    Text(
                        text = "id",
                        modifier = constantPaddingModifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.inverseSurface,
                        fontSize = FontSize.Large.size,
                        fontStyle = FontStyle.Italic,
                    )
                    Text(
                        text = it,
                        modifier = constantPaddingModifier.padding(bottom = 4.dp),
                        color = MaterialTheme.colorScheme.inverseSurface,
                        fontSize = FontSize.Medium.size,
                    )
                }
            }
        }
        item {
            Column(constantColumnModifier) {
                // let returns the row's Unit result, which is never null, so the run branch below
                // runs only when properties is null and shows "No properties".
                feature.properties?.let {
                    val prop = JSONProperty(
                        "properties",
                        it.toMapStringAny()
                    )
                    Text(
                        text = prop.key,
                        modifier = constantPaddingModifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.inverseSurface,
                        fontSize = FontSize.Large.size,
                        fontStyle = FontStyle.Italic,
                    )
                    JSONPropertyNavigationRow(
                        property = prop,
                        modifier = constantPaddingModifier,
                        onClick = onJSONPropertyNavigationRowClicked,
                    )
                } ?: run {
                    Text(
                        text = "No properties",
                        modifier = constantPaddingModifier.padding(vertical = 10.dp),
                        color = MaterialTheme.colorScheme.inverseSurface,
                        fontSize = FontSize.Medium.size,
                    )
                }
            }
        }
        item {
            Column(constantColumnModifier) {
                // Geometry is not null-checked, so this card always appears. Its map is rebuilt by
                // serializing each time this item composes.
                val prop = JSONProperty(
                    "geometry",
                    feature.geometry.toMap()
                )
                Text(
                    text = prop.key,
                    modifier = constantPaddingModifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.inverseSurface,
                    fontSize = FontSize.Large.size,
                    fontStyle = FontStyle.Italic,
                )
                JSONPropertyNavigationRow(
                    property = prop,
                    modifier = constantPaddingModifier,
                    onClick = onJSONPropertyNavigationRowClicked,
                )
            }
        }
    }
    // The sheet leaves composition as soon as the flag becomes false. It gets the state itself
    // rather than a copy of the value.
    if (isShowingContextualPreviewPickerSheet.value) {
        ContextualPreviewPickerSheet(
            showPopUp = isShowingContextualPreviewPickerSheet,
            contextualPreviewData = contextualPreviewData,
        )
    }
}

// Serializes the geometry with Gson and reads the JSON back as a generic map.
fun Geometry.toMap(): Map<String, *> {
    // Adapters are registered on a fresh GsonBuilder for each call, so the JSON follows
    // GeometryAdapter's format rather than Gson's default reflection.
    val jsonString = GeometryAdapter.registerGsonAdapters(GsonBuilder()).create().toJson(this)
    // Gson output is decoded by kotlinx with KotlinxGenericMapSerializer, so the map's shape
    // follows that serializer, not the Geometry classes.
    return Json.decodeFromString(KotlinxGenericMapSerializer, jsonString)
}

// Converts JSON elements into plain values through a JSON round trip.
fun Map<String, JsonElement>.toMapStringAny(): Map<String, *> {
    // The built-in kotlinx serializers write the JsonElement map as one JSON object string, which
    // is then decoded the same way as geometry.
    val jsonString = Json.encodeToString(this)
    return Json.decodeFromString(KotlinxGenericMapSerializer, jsonString)
}
