/*
 * Describes a dialog's title, message, style and action targets; style defaults to alert, with
 * action-sheet the other constant.
 */
package com.ixvetix.scriptednavigation.data

data class DialogNavigationData(
    val title: String? = "",
    val message: String? = "",
    val style: String? = STYLE_ALERT_DIALOG,
    var actions: List<NavigationTarget> = listOf()
) {

    companion object {
        const val STYLE_ALERT_DIALOG = "alert"
        const val STYLE_ACTION_SHEET = "action-sheet"
    }
}
