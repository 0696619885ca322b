/*
 * Defines two lazy-list item lambdas with identical bodies. Each draws one text line for the item
 * index it receives.
 */
package com.ixvetix.common.ui.v2.components.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * For index 3 this shows "Hello world 3", filling the row's width with 20dp padding on every side.
 */
internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = { i ->
    Text("Hello world $i", modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp))
}

internal val lambda2: @Composable LazyItemScope.(Int) -> Unit = { i ->
    Text("Hello world $i", modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp))
}
