/*
 * Holds three shared composable row-content lambdas, each drawing one fixed text label: "Smart
 * Map", "Zone Editing" or "History". Because they are single stored values, every caller reuses
 * the same lambda instance.
 */
package com.ixvetix.home.mapfeatures.devmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * ComposableSingletons class for Dev Menu MapFeatures Fragment.
 */
public object `ComposableSingletons$DevMenuMapFeaturesFragmentKt` {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("Smart Map")
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("Zone Editing")
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text("History")
    }
}
