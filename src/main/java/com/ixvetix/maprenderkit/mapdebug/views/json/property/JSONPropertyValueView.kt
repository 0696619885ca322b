/*
 * Shows a JSON property's value as medium-size text in the inverseSurface color, picking how to
 * turn it into a string by the value's runtime class.
 */
package com.ixvetix.maprenderkit.mapdebug.views.json.property

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

/**
 * The caller's modifier goes unchanged to whichever Text is drawn, so the parent controls layout
 * and spacing.
 */
@Composable
fun JSONPropertyValueView(property: JSONProperty, modifier: Modifier = Modifier) {
    // Strings are shown as they are, while booleans, numbers, maps and lists use toString, so
    // mapOf("a" to 1) shows as {a=1} and listOf(1, 2) as [1, 2]. A value of any other class
    // matches no branch and shows the word unexpected in italics.
    when (val value = property.value) {
        is Boolean -> Text(
            modifier = modifier,
            text = value.toString(),
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
        )
        is String -> Text(
            modifier = modifier,
            text = value,
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
        )
        is Number -> Text(
            modifier = modifier,
            text = value.toString(),
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
        )
        is Map<*, *> -> Text(
            modifier = modifier,
            text = value.toString(),
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
        )

        is List<*> -> Text(
            modifier = modifier,
            text = value.toString(),
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
        )

        else -> Text(
            modifier = modifier,
            text = "unexpected",
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Medium.size,
            fontStyle = FontStyle.Italic,
        )
    }
}
