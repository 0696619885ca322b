/*
 * Names an image, with an optional background color that is null when omitted.
 */
package com.ixvetix.common.ui.view.template

data class InfoViewImage(
    val name: String,
    val backgroundColor: InfoViewColor? = null,
)
