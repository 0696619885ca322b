/*
 * Builds a full-screen picker that splits the GeoJSON documents of a ContextualPreviewDataStore
 * into a selected list and an unselected list, and shows a square map preview of every feature in
 * the selected ones. ContextualPreviewPickerSheet hosts ContextualFeaturesPicker in a Popup that
 * closes through the back key or an overlaid button. The picker is one lazy column made of a
 * leading empty item, the preview-and-buttons item, another empty item, the selected rows, an
 * empty item, the unselected rows and a trailing empty item. Drag reordering works on lazy-list
 * indices, so they are shifted by the three leading items before reaching the store.
 * ContextualGeometryPreview wraps a StaticImageMapView and pushes the feature list into its
 * sceneState.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.utils.DebugRenderableFactory
import com.ixvetix.maprenderkit.mapdebug.views.common.CustomLazyColumn
import com.ixvetix.maprenderkit.mapdebug.views.common.ItemRow
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize
import com.ixvetix.maprenderkit.renderers.staticimage.StaticImageMapView

import kotlinx.coroutines.Job

@Composable
fun ContextualFeaturesPicker(contextualPreviewData: ContextualPreviewDataStore) {
    // The scope and the overScrollJob holder are remembered, so handleDragGesture gets the same
    // instances on every recomposition while a drag is in progress.
    val state = rememberCoroutineScope()
    // extra items inserted to the top of list column
    val topExtraItemsCount = 3
    val overScrollJob = remember { mutableStateOf<Job?>(null) }
    // onMove receives indices in the whole lazy column, and subtracting topExtraItemsCount turns
    // them into positions in selected. For example, a move from list index 3 to 5 swaps selected
    // items 0 and 2.
    val dragDropListState = rememberDragDropCollectionState(
        onMove = { index, targetIndex ->
            contextualPreviewData.swapSelected(index - topExtraItemsCount, targetIndex - topExtraItemsCount)
        }
    )
    CustomLazyColumn(
        modifier = Modifier.handleDragGesture(state, dragDropListState, overScrollJob),
        lazyListState = dragDropListState.lazyListState
    ) {
        // Features are flattened from the selected documents in their current order, so a reorder
        // or a selection change alters what the preview receives.
        val features = contextualPreviewData.selected.flatMap { it.features() }
        item {

        }
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .background(
                        color = MaterialTheme.colorScheme.tertiaryContainer,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                // This is empty when nothing is selected or the selected documents hold no
                // features. The placeholder keeps the same square footprint as the map through
                // aspectRatio(1f).
                if (features.isEmpty()) {
                    Text("No Features",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.inverseSurface,
                        fontSize = FontSize.Large.size,
                        textAlign = TextAlign.Center
                    )
                } else {
                    ContextualGeometryPreview(
                        contextFeatures = features,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons take weight(1f), so they split the row evenly. Their 5dp inner
                // paddings leave a 10dp gap between them.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(onClick = {
                            contextualPreviewData.selectAll()
                        },
                        modifier = Modifier
                            .weight(1f).padding(end = 5.dp)
                    ) {

                    }
                    Button(onClick = {
                            contextualPreviewData.unselectAll()
                        },
                        modifier = Modifier
                            .weight(1f).padding(start = 5.dp)
                    ) {

                    }
                }
            }
        }
        item {
        }
        // Index here counts within selected only. It is compared against the dragged list index
        // minus the same offset used in onMove.
        itemsIndexed(contextualPreviewData.selected) { index, item ->
            val elementDisplacement =
                if (index == dragDropListState.currentIndexOfDraggedListItem - topExtraItemsCount) {
                    // Only the dragged row gets a displacement, and only while it is non-zero.
                    // Every other row, and a dragged row at rest, receives null.
                    dragDropListState.elementDisplacement.takeIf {
                        it != 0f
                    }
                } else {
                    null
                }
            ItemRow(modifier = Modifier
                .padding(horizontal = 15.dp)
                .background(
                    color = MaterialTheme.colorScheme.tertiaryContainer,
                    shape = getRoundedCornerShapeFromIndexAndData(
                        index = index,
                        files = contextualPreviewData.selected
                    )
                ),
                title = item.filename,
                onClick = {
                    contextualPreviewData.setUnselected(item)
                },
                displacementOffset = elementDisplacement)
        }
        item {
        }
        // Unselected rows pass no displacement, so they do not follow a drag. A tap hands the
        // document to setSelected.
        itemsIndexed(contextualPreviewData.unselected) { index, item ->
            ItemRow(modifier = Modifier
                .padding(horizontal = 15.dp)
                .background(
                    color = MaterialTheme.colorScheme.tertiaryContainer,
                    shape = getRoundedCornerShapeFromIndexAndData(
                        index = index,
                        files = contextualPreviewData.unselected
                    )
                ),
                title = item.filename,
                onClick = {
                    contextualPreviewData.setSelected(item)
                })
        }
        item {
        }
    }

}



@Composable
fun ContextualPreviewPickerSheet(showPopUp: MutableState<Boolean>, contextualPreviewData: ContextualPreviewDataStore) {
    // The popup has dismissOnBackPress turned off, so back is handled here. Closing only flips
    // showPopUp, and the caller must read that flag to stop showing the sheet.
    BackHandler { showPopUp.value = false }
    Popup(
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false
        )
    ) {
        Box(modifier = Modifier.fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)) {
            ContextualFeaturesPicker(contextualPreviewData)
            // The Row is drawn after the picker inside the Box, so it overlays the list's top. The
            // Spacer pushes the button to the end edge.
            Row{
                Spacer(Modifier.weight(1f))
                Button(onClick = { showPopUp.value = false }, modifier = Modifier.padding(2.dp)) {

                }
            }
        }
    }

}

/**
 * Corners are chosen so that consecutive rows look like one rounded card. With three files, index
 * 0 gets rounded top corners, index 1 stays square and index 2 gets rounded bottom corners. A
 * single file gets all four corners rounded.
 */
@Composable
private fun getRoundedCornerShapeFromIndexAndData(
    index: Int,
    files: List<GeoJSONDocumentFile>
): RoundedCornerShape {
    var shape = RoundedCornerShape(0.dp)
    if (files.size == 1) {
        shape = RoundedCornerShape(8.dp)
    } else if(index == 0) {
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    } else if (index ==files.size -1) {
        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
    }
    return shape
}

@Composable
fun ContextualGeometryPreview(
    contextFeatures: List<Feature>,
    modifier: Modifier = Modifier
) {
    // The factory creates the map view once. The update block reassigns sceneState from the
    // current contextFeatures, and an empty list sets it to null.
    AndroidView(
        factory = { context ->
            StaticImageMapView(context)
        },
        modifier = modifier,
        update = { mapView ->
            if (contextFeatures.isEmpty()) {
                mapView.sceneState = null
            } else {
                mapView.sceneState = DebugRenderableFactory.sceneState(emptyList(), contextFeatures)
            }
        }
    )
}
