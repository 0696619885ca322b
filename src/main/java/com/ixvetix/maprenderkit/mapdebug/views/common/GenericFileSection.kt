/*
 * Renders a titled section: a large heading above a rounded, tinted list panel in which each
 * element of a caller-supplied list is drawn by a caller-supplied composable.
 */
package com.ixvetix.maprenderkit.mapdebug.views.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

/**
 * Generic over T so any element type can be listed while the caller decides how each item looks;
 * with an empty list the title still shows.
 */
@Composable
fun <T> GenericFileSection(
    title: String,
    list: List<T>,
    anyComposable: @Composable (T) -> Unit
) {
    Column {
        Text(
            modifier = Modifier.padding(start = 24.dp, top = 20.dp),
            text = title,
            fontSize = FontSize.Large.size,
            color = MaterialTheme.colorScheme.inverseSurface
        )
        // Padding comes before background, so the 15dp margin stays outside the tertiary rounded
        // panel instead of being filled by it.
        CustomLazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .background(
                    color = MaterialTheme.colorScheme.tertiary,
                    shape = RoundedCornerShape(8.dp)
                ),

            ) {
            // Each element of list is handed to anyComposable once, in list order.
            items(list) { item ->
                anyComposable(item)
            }
        }
    }
}
