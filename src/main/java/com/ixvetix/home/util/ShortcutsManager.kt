package com.ixvetix.home.util

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * Registers some list of dynamic shortcuts and register them to launch the required activity to handle the shortcuts
 * actions.
 *
 * Only used in debug builds.
 */
fun registerShortcuts(context: Context) {
    if (!IRUtils.isDebugBuild()) {
        return
    }
    //Check if dynamic shortcuts already there.
    ShortcutManagerCompat.getDynamicShortcuts(context).also {
        if (it.isNotEmpty()) {
            return
        }
    }
    class Shortcut(val action: String, val label: String, val id: String)

    val shortcuts = listOf(
        Shortcut(action = ShortcutsActions.ACTION_SEND_LOGS, label = "Send logs", id = "id1"),
        Shortcut(action = ShortcutsActions.ACTION_SEND_BUG_REPORT, label = "Bug report", id = "id2")
    )

    shortcuts.map { shortcut ->
        Intent(shortcut.action).apply {
            setClassName(context, "com.ixvetix.home.ShortcutsHandlingActivity")
        }.run {
            ShortcutInfoCompat.Builder(context, shortcut.id)
                .setShortLabel(shortcut.label)
                .setIntent(this)
                .build()
        }
    }.run {
        ShortcutManagerCompat.addDynamicShortcuts(context, this)
    }
}
