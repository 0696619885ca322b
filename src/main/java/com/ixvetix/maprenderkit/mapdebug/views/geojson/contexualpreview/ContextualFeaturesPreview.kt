/*
 * Shows a square static map of the given features and their context features, with a segmented
 * control beneath it for picking a ContextualPreviewStyle. A button that calls onClick appears
 * only while the Contextual style is picked. The chosen style is written into the state held by
 * the data store, while the button's visibility lives in local remembered state.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.utils.ContextualPreviewStyle
import com.ixvetix.maprenderkit.mapdebug.utils.DebugRenderableFactory
import com.ixvetix.maprenderkit.renderers.staticimage.StaticImageMapView

@Composable
fun ContextualPreview(
    features: List<Feature>,
    contextualPreviewData: ContextualPreviewDataStore,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContextualFeaturesPreview(
            features = features,
            contextFeatures = contextualPreviewData.contextFeatures,
        )

        // The preview button is only offered for the contextual style
        val previewStyles = ContextualPreviewStyle.values()
        // Enum names serve as both the control's labels and its values, so valueOf below turns a
        // picked label back into its constant.
        val previewStylesTitle = previewStyles.map { it.name }
        // Setting previewType.value writes the choice into the store's own state object, which
        // remember keeps for this composition.
        var previewType = remember { contextualPreviewData.previewStyle }
        // Seeded once from the stored style, then changed only by the selection callback: picking
        // "Contextual" sets it true, and any other name sets it false.
        var showResultButton = remember { mutableStateOf(previewType.value == ContextualPreviewStyle.Contextual) }

        SegmentedControl(
            items = previewStylesTitle,
            initiallySelectedItem = previewType.value.name,
            onItemSelection = {
                previewType.value = ContextualPreviewStyle.valueOf(it)
                showResultButton.value = it == "Contextual"
            }
        )

        if (showResultButton.value) {
            Button(
                onClick = onClick,
                modifier = Modifier.padding(5.dp)
            ) {
                Text(text = "See navigation")
            }
        }
    }

}

@Composable
fun ContextualFeaturesPreview(
    features: List<Feature>,
    contextFeatures: List<Feature>,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.0f)
) {
    // The factory builds the StaticImageMapView once, and update assigns it a new sceneState built
    // from both feature lists each time it runs.
    AndroidView(
        factory = { context ->
            StaticImageMapView(context)
        },
        modifier = modifier,
        update = { mapView ->
            mapView.sceneState = DebugRenderableFactory.sceneState(
                features = features,
                contextualFeatures = contextFeatures
            )
        }
    )
}
