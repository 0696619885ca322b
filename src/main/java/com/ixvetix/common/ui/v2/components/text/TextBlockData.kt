package com.ixvetix.common.ui.v2.components.text

import androidx.compose.ui.graphics.Color
import com.ixvetix.common.ui.v2.theme.IRobotColor

/**
 * A model that holds all the data that a text block component needs to populate itself
 */
data class TextBlockData(
    val title: String? = null,
    val subtitle: String? = null,
    val body: String? = null,
    val linkData: HyperlinkData? = null,
    val backgroundColor: Color = IRobotColor.backgroundPrimary
)
