/*
 * Closed set of two singleton menu requests, open and close, that AppMainMenuStateReceiver
 * dispatches; each toString returns a qualified, readable name.
 */
package com.ixvetix.home.appmain

sealed class AppMainMenuState {
    object OnMainMenuClose : AppMainMenuState() {
        override fun toString(): String {
            return "AppMainMenuState.OnMainMenuClose"
        }
    }

    object OnMainMenuOpen : AppMainMenuState() {
        override fun toString(): String {
            return "AppMainMenuState.OnMainMenuOpen"
        }
    }
}
