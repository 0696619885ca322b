/*
 * Lays out one column that stacks, from top to bottom, the map selector, the renderer switch, a
 * fixed-height preview area and the action buttons. The caller passes in two MutableState objects:
 * one holds whether the dropdown is open and one holds the renderer choice. The private factory
 * functions below return lambdas that write to these states. The fragment supplies the map list,
 * the selected id and the map data, and is told about a new selection through getSelectedMapById.
 */
package com.ixvetix.home.mapfeatures.devmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Dev menu screen: map selector, renderer toggle, map preview and the map action buttons.
 */
@Composable
internal fun DevMenuMapFeaturesContent(
    fragment: DevMenuMapFeaturesFragment,
    mapSelectorExpanded: MutableState<Boolean>,
    useNewRenderer: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        // wrapContentSize(TopStart) shrinks the Box to the size of the selector text, so the
        // DropdownMenu, which anchors to its parent, opens from that text's top-left corner.
        Box(modifier = Modifier.padding(4.dp).wrapContentSize(Alignment.TopStart)) {
            // Shows "Select Map" whenever selectedMapId has no entry in availableMaps. The
            // remembered click lambda is rebuilt only if a different state object is passed in, so
            // recomposition does not give clickable a new handler each time.
            Text(
                text = fragment.availableMaps[fragment.selectedMapId] ?: "Select Map",
                modifier = Modifier
                    .clickable(onClick = remember(mapSelectorExpanded) { openMapSelector(mapSelectorExpanded) })
                    .background(Color.Gray)
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            )
            DropdownMenu(
                expanded = mapSelectorExpanded.value,
                onDismissRequest = remember(mapSelectorExpanded) { dismissMapSelector(mapSelectorExpanded) },
                content = mapSelectorMenuItems(fragment, mapSelectorExpanded)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Use New Renderer in App")
            // checked reads the same state that the handler writes, so the switch flips only after
            // that write causes a recomposition.
            Switch(
                checked = useNewRenderer.value,
                onCheckedChange = remember(useNewRenderer) { useNewRendererChanged(useNewRenderer) }
            )
        }
        // The loading column is the elvis fallback, so it shows both when devMapData is null and
        // when it is present but still loading.
        Box(modifier = Modifier.fillMaxWidth().height(200.dp)) {
            // Show the preview only once the map data has finished loading
            fragment.devMapData?.takeIf { !it.isLoading }?.let {
                DevMapFeaturesMapPreview(it)
            } ?: Column(
                modifier = Modifier.fillMaxSize().padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxSize(0.25f) takes a quarter of the padded column on each axis: the 200dp
                // box minus 4dp of padding at top and bottom leaves 192dp, so the spinner is 0.25
                // × 192 = 48dp tall.
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(0.25f),
                    color = Color.DarkGray,
                    strokeWidth = 10.dp
                )
                Text(text = "Loading...")
            }
        }
        // The buttons sit directly in the outer Column, so they stack vertically, and they are
        // shown only while selectedMapId is non-empty.
        if (fragment.selectedMapId.isNotEmpty()) {
            Button(onClick = loadMapClick) { loadMapButtonLabel() }
            Button(onClick = loadTopMapClick) { loadTopMapButtonLabel() }
            Button(onClick = upscaleSegmentedMapClick) { upscaleSegmentedMapButtonLabel() }
        }
    }
}

/**
 * Returns a lambda instead of acting at once so that callers can remember it; the lambda captures
 * the state object rather than its current value.
 */
private fun openMapSelector(mapSelectorExpanded: MutableState<Boolean>): () -> Unit = {
    mapSelectorExpanded.value = true
}

private fun dismissMapSelector(mapSelectorExpanded: MutableState<Boolean>): () -> Unit = {
    mapSelectorExpanded.value = false
}

/**
 * Emits one ElevatedCard-wrapped item for each availableMaps entry, in the map's iteration order.
 * A click first asks the fragment to select that entry's id, then closes the menu by clearing the
 * shared expanded flag.
 */
@Composable
private fun mapSelectorMenuItems(
    fragment: DevMenuMapFeaturesFragment,
    mapSelectorExpanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    fragment.availableMaps.forEach { (id, name) ->
        ElevatedCard(
            modifier = Modifier.padding(2.dp),
            content = {
                DropdownMenuItem(
                    text = { Text(text = name) },
                    onClick = {
                        fragment.getSelectedMapById(id)
                        mapSelectorExpanded.value = false
                    })
            }
        )
    }
}

/**
 * Only copies the switch's new value into the caller's state; within this screen, nothing reads
 * that flag except the Switch's checked value.
 */
private fun useNewRendererChanged(useNewRenderer: MutableState<Boolean>): (Boolean) -> Unit = { toggled ->
    useNewRenderer.value = toggled
}

/**
 * Declared on RowScope because Button's content lambda runs in a RowScope, and that is the only
 * place these labels can be called.
 */
@Composable
private fun RowScope.loadMapButtonLabel() {
    Text(text = "Load map")
}

@Composable
private fun RowScope.loadTopMapButtonLabel() {
    Text(text = "Load top map")
}

@Composable
private fun RowScope.upscaleSegmentedMapButtonLabel() {
    Text(text = "Upscale segmented map")
}

// Click handlers for the map action buttons
private val loadMapClick: () -> Unit = {}
private val loadTopMapClick: () -> Unit = {}
private val upscaleSegmentedMapClick: () -> Unit = {}
