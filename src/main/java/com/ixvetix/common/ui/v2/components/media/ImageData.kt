/*
 * Pairs a drawable resource id with its content description, an optional tint and an optional
 * click callback.
 */
package com.ixvetix.common.ui.v2.components.media

import androidx.compose.ui.graphics.Color

data class ImageData(
    val resId: Int,
    val contentDescription: String,
    val tint: Color? = null,
    val onClick: (() -> Unit)? = null
)
