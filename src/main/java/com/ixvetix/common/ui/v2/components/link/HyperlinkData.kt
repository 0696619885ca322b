/*
 * Pairs the link text with the callback run when the link is clicked.
 */
package com.ixvetix.common.ui.v2.components.link

data class HyperlinkData(
    val text: String,
    val onClick: () -> Unit)
