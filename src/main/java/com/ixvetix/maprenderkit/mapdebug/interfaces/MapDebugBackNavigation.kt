/*
 * Declares a single no-argument callback that implementers must provide.
 */
package com.ixvetix.maprenderkit.mapdebug.interfaces

interface MapDebugBackNavigation {
    fun backNavigationCallback()
}
