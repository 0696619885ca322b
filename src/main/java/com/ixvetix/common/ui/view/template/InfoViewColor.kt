/*
 * Holds an optional color name and a fallback string, both null unless given.
 */
package com.ixvetix.common.ui.view.template

data class InfoViewColor (
    val name: String? = null,
    val fallback: String? = null,
)
