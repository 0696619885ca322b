/*
 * Draws one full-width, clickable list row with a title and an optional smaller subtitle, both in
 * the theme's inverse-surface color. A non-null displacement offset shifts the row vertically at
 * draw time and replaces the caller's background with dark gray. Setting disable turns off only
 * click handling.
 */
package com.ixvetix.maprenderkit.mapdebug.views.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Composable
fun ItemRow(
    color: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    disable: Boolean = false,
    displacementOffset: Float? = null,
    onClick: () -> Unit = {},
) {
    // Any non-null offset counts as displaced, even 0F, so the caller's color is ignored whenever
    // an offset is passed.
    val rowColor = if (displacementOffset != null) {
        Color.DarkGray
    } else {
        color
    }

    // Translation comes first, so background, click area and padding move together without
    // changing layout. Padding comes last, so background and click area cover the padded space.
    Row(
        modifier = modifier
            .graphicsLayer { translationY = displacementOffset ?: 0F }
            .background(rowColor)
            .fillMaxWidth()
            .clickable(!disable, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.inverseSurface,
                fontSize = FontSize.Medium.size,
            )
            // When subtitle is null, no second line is drawn and the row is only as tall as the
            // title.
            subtitle?.let {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.inverseSurface,
                    fontSize = FontSize.Small.size,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}
