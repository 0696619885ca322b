package com.ixvetix.common.ui.navigation.stack

import androidx.fragment.app.Fragment

/**
 * Callers that omit hasPresentedScreen report that the parent fragment did not present the screen.
 */
interface OnScreenChangeListener {

    /**
     * Callback to be used when the screen has changed within the context of this flow.
     *
     * @param fragment the fragment that is going to be displayed
     * @param hasPresentedScreen whether or not the parent fragment presented the screen
     */
    fun onScreenChanged(fragment: Fragment, hasPresentedScreen: Boolean = false)
}
