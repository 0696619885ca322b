/*
 * Process-wide registry that sends each open or close request to every registered listener, in
 * HashSet iteration order. A listener stays referenced until it is removed, and adding it again is
 * ignored and returns false.
 */
package com.ixvetix.home.appmain

import java.util.HashSet

internal object AppMainMenuStateReceiver {
    private val listeners: MutableSet<AppMainMenuStateListener> = HashSet()

    fun addListener(listener: AppMainMenuStateListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: AppMainMenuStateListener): Boolean {
        return listeners.remove(listener)
    }

    fun fireCloseMenu() {
        fire(AppMainMenuState.OnMainMenuClose)
    }

    fun fireOpenMenu() {
        fire(AppMainMenuState.OnMainMenuOpen)
    }

    private fun fire(state: AppMainMenuState) {
        for (listener in listeners) {
            listener.onMainMenuState(state)
        }
    }
}
