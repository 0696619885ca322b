/*
 * Names an animation with an optional background color; loop stays false unless set.
 */
package com.ixvetix.common.ui.view.template

data class InfoViewAnimation(
    val name: String,
    val backgroundColor: InfoViewColor? = null,
    val loop: Boolean = false,
)
