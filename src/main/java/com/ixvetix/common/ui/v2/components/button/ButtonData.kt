/*
 * Holds one button's settings as an immutable value. Only onClick is required, and the style
 * defaults to Primary.
 */
package com.ixvetix.common.ui.v2.components.button

import com.ixvetix.common.ui.v2.components.media.ImageData

data class ButtonData(
    val onClick: () -> Unit,
    val title: String? = null,
    val style: ButtonStyle = ButtonStyle.Primary,
    val image: ImageData? = null,
    val detail: String? = null,
    val isEnabled: Boolean = true
)
