/*
 * Draws a JSON property's type name as a small rounded label, with text in the surface color on a
 * primary-colored fill and extra horizontal spacing outside it; JSONPropertyType.UnexpectedType
 * alone is shown in italics.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json.property

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.models.JSONPropertyType
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Composable
fun JSONPropertyTypeView(property: JSONProperty) {
    // Background comes before padding, so the rounded fill covers the 5dp by 3dp inner padding
    // around the text.
    val typeBox = Modifier
        .background(
            color = MaterialTheme.colorScheme.primary,
            shape = RoundedCornerShape(4.dp)
        )
        .padding(
            horizontal = 5.dp,
            vertical = 3.dp
        )

    // Outer spacing on the Box, outside the colored fill, keeps neighbouring labels 3dp apart on
    // each side.
    val typeBoxPadding = Modifier.padding(
        horizontal = 3.dp
    )

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = typeBoxPadding
    ) {
        // Any type without its own branch falls to the plain, non-italic label.
        when (property.type) {
            JSONPropertyType.UnexpectedType -> Text(
                modifier = typeBox,
                text = property.type.stringValue,
                color = MaterialTheme.colorScheme.surface,
                fontSize = FontSize.Small.size,
                fontStyle = FontStyle.Italic,
            )
            else -> {
                Text(
                    modifier = typeBox,
                    text = property.type.stringValue,
                    color = MaterialTheme.colorScheme.surface,
                    fontSize = FontSize.Small.size,
                )
            }
        }
    }
}
