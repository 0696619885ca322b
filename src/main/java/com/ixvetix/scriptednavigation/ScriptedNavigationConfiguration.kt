package com.ixvetix.scriptednavigation

import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationControllerFactory

/**
 * Holds the controller factory that the application provides to the ScriptedNavigation library.
 */
object ScriptedNavigationConfiguration {
    /**
     * Stays null until the application assigns a factory.
     */
    var scriptedNavigationControllerFactory: ScriptedNavigationControllerFactory? = null
}
