/*
 * Contract through which AppMainMenuStateReceiver delivers each menu open or close request.
 */
package com.ixvetix.home.appmain

internal interface AppMainMenuStateListener {
    fun onMainMenuState(state: AppMainMenuState)
}
