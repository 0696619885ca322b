/*
 * Action with an optional title, image and target, used for pagination back and next.
 */
package com.ixvetix.scriptednavigation.data

data class NavigationAction(
    val title: String?,
    val image: ImageData?,
    val target: String?,
)
