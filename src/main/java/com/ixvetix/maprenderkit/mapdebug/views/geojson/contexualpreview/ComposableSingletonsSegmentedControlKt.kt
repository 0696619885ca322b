/*
 * Holds two identical LazyItemScope blocks, each a Spacer that fills the available width but sets
 * no height, so on its own each measures zero tall.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("KotlinConstantConditions")
object ComposableSingletonsSegmentedControlKt {
    @JvmField
    var lambda_1: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    /**
     * Same content as lambda_1, but a separate field, so each one can be passed or replaced on its
     * own.
     */
    @JvmField
    var lambda_2: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
