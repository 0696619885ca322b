/*
 * Intent action strings for the shortcuts that registerShortcuts adds.
 */
package com.ixvetix.home.util

object ShortcutsActions {
    const val ACTION_SEND_LOGS = "com.ixvetix.home.action.SEND_LOGS"
    const val ACTION_SEND_BUG_REPORT = "com.ixvetix.home.action.SEND_BUG_REPORT"
}
