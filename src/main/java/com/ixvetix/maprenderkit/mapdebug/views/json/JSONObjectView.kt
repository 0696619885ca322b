/*
 * Renders a map-valued JSONProperty as a scrolling list: first a header from
 * TopJSONNavigationView, then one rounded card per string-keyed, non-null entry, sorted by key.
 * Each card shows the key in italics above a JSONPropertyNavigationRow, which hands taps to
 * onClick, so moving into a child is left to the caller. A value that is not a Map renders
 * nothing.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.views.common.CustomLazyColumn
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Composable
fun JSONObjectView(property: JSONProperty, onClick: (JSONProperty) -> Unit) {
    // Shared by the key label and the navigation row so both line up inside the card.
    val insets = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)

    if (property.value is Map<*,*>) {
        // Entries with a null value or a non-string key map to null and are not rendered.
        val objects = (property.value as Map<*, *>).map { value ->
            if (value.value != null && value.key is String) {
                JSONProperty(key = value.key as String, value = value.value!!)
            } else {
                null
            }
        }.sortedBy{
            // Kotlin orders null before any string, so the dropped entries collect at the front;
            // e.g. keys b, null, a sort to null, a, b.
            it?.key
        }

        CustomLazyColumn (
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            item {
                Column (
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp)
                ) {
                    TopJSONNavigationView(property)
                    Divider()
                }
            }

            // The count includes null slots, which emit an item with no content.
            items(objects.size) { index ->
                val item = objects[index]

                if (item != null) {
                    val name = item.key

                    // Padding comes before background, so it acts as an outer margin and the
                    // colored rounded area sits inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp, vertical = 4.dp)
                            .background(color = MaterialTheme.colorScheme.tertiaryContainer, shape = RoundedCornerShape(8.dp))
                    ) {
                        Text(
                            text = name,
                            modifier = insets,
                            color = MaterialTheme.colorScheme.inverseSurface,
                            fontSize = FontSize.Large.size,
                            fontStyle = FontStyle.Italic
                        )

                        JSONPropertyNavigationRow(property = item, modifier = insets, onClick = onClick)
                    }
                }
            }
        }
    }
}
