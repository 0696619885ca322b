package com.ixvetix.common.ui.view.row.component

/**
 * Shared contract for main rows: title, accessibility text, badge visibility and a selection
 * callback.
 */
interface AppMainRowComponent {
    fun setTitle(title: String)
    fun setAccessibilityText(accessibilityText: String)
    fun setBadgeHidden(isBadgeHidden: Boolean)
    fun setListener(listener: Listener)

    interface Listener {
        fun onSelection()
    }
}
