/*
 * Shows a JSONProperty whose value is a List as a lazily scrolled column: a header with the
 * parent's top navigation and a divider, then one rounded card per element. Each non-null element
 * is wrapped as a child JSONProperty keyed by its index, and tapping its row hands that child to
 * onClick so the caller can open it.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.views.common.CustomLazyColumn

@Composable
fun JSONArrayView(
    property: JSONProperty,
    onClick: (JSONProperty) -> Unit
) {
    // Built once per call and shared by every element's navigation row, so all rows get the same
    // inner spacing.
    val constantPaddingModifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)

    // Any other value type makes the whole view render nothing.
    if (property.value is List<*>) {
        // Null elements stay in the list as null entries and are not rendered
        val values = (property.value as List<*>).withIndex().map { (i, object_) ->
            object_?.let {
                // A parent key "roads" and index 2 give the key "roads[2]".
                JSONProperty(
                    property.key + "[$i]",
                    it
                )
            }
        }

        CustomLazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.surface))
                {
                    item {
                        Column(
                            modifier = Modifier.padding(
                                horizontal = 15.dp,
                                vertical = 8.dp
                            )
                        ) {
                            // Uses the outer list property, so the header describes the array, not
                            // an element.
                            TopJSONNavigationView(property)
                            Divider()
                        }
                    }

                    // This lambda parameter shadows the outer property. A null entry still yields
                    // a padded Column, but with no row inside.
                    items(values) { property ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 15.dp, vertical = 4.dp
                                )
                                .background(
                                    MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(8.dp)
                                )
                        ) {
                            if (property != null) {
                                JSONPropertyNavigationRow(
                                    property,
                                    constantPaddingModifier,
                                    onClick
                                )
                            }
                        }
                    }
                }
    }
}
