package com.ixvetix.common.ui.v2.components.text

/**
 * A model that holds the [text] that a component must display and the [onClick] callback that
 * a component can trigger
 */
data class HyperlinkData(
    val text: String,
    val onClick: () -> Unit,
)
