/*
 * Holds the nullable title of an info-view action, used as the template's hyperlink.
 */
package com.ixvetix.common.ui.view.template

data class InfoViewAction(
    val title: String?,
)
