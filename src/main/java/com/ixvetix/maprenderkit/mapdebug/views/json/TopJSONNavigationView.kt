/*
 * Shows a full-width, centered header row for a JSON property, with its key in small text in the
 * theme's inverseSurface colour and its type view beside it. Unlike the navigation row it takes no
 * click handler, so the header is display only.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.views.json.property.JSONPropertyTypeView
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Composable
fun TopJSONNavigationView(property: JSONProperty) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the key is shown here, not the value, which keeps the header to one short label.
        Text(
            text = property.key,
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Small.size
        )
        JSONPropertyTypeView(property)
    }
}
