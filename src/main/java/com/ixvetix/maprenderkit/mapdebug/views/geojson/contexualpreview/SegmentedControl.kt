/*
 * Draws one filter chip per item with the selected one marked; clicking a chip marks it and
 * reports its item through onItemSelection.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A row of choices of which one is selected at a time.
 */
@Composable
fun SegmentedControl(
    items: List<String>,
    initiallySelectedItem: String,
    modifier: Modifier = Modifier,
    onItemSelection: (String) -> Unit
) {
    // Remembered once without keys, so a later initiallySelectedItem passed by the caller does not
    // move the selection.
    val selected = remember { mutableStateOf(initiallySelectedItem) }
    Row(modifier = modifier) {
        // If the initial item isn't in items, no chip is marked until one is clicked.
        items.forEach { item ->
            FilterChip(
                selected = item == selected.value,
                onClick = {
                    selected.value = item
                    onItemSelection(item)
                },
                label = { Text(item) }
            )
        }
    }
}
