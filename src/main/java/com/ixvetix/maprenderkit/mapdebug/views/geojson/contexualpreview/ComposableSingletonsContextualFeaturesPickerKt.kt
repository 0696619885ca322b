/*
 * Holds seven fixed composable blocks as fields of one object, so each block is created once and
 * the same lambda instance can be passed to any slot that expects a LazyItemScope or RowScope
 * receiver. The LazyItemScope blocks are headers in inverseSurface color with the large font size,
 * plus one spacer. The RowScope blocks are short labels. No block reads state or parameters, so
 * what it draws depends only on the current MaterialTheme and FontSize values.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixvetix.maprenderkit.mapdebug.views.style.FontSize

@Suppress("KotlinConstantConditions")
object ComposableSingletonsContextualFeaturesPickerKt {
    @JvmField
    var lambda_1: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = "Preview Context",
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Large.size,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        )
    }

    @JvmField
    var lambda_2: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Select All",
            color = MaterialTheme.colorScheme.surface
        )
    }

    @JvmField
    var lambda_3: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Remove All",
            color = MaterialTheme.colorScheme.surface
        )
    }

    @JvmField
    var lambda_4: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = "Selected",
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Large.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        )
    }

    @JvmField
    var lambda_5: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = "Not Selected",
            color = MaterialTheme.colorScheme.inverseSurface,
            fontSize = FontSize.Large.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        )
    }

    /**
     * The Spacer has no size of its own, so its footprint comes only from the 20.dp padding on
     * every side, which gives a 40.dp by 40.dp gap.
     */
    @JvmField
    var lambda_6: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .padding(20.dp)
        )
    }

    @JvmField
    var lambda_7: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Done"
        )
    }
}
