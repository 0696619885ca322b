package com.ixvetix.maprenderkit.mapdebug.views.common

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The debugger's lazy list: a LazyColumn whose state a caller may hold, e.g. for drag and drop.
 */
@Composable
fun CustomLazyColumn(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {
    LazyColumn(modifier = modifier, state = lazyListState, content = content)
}
