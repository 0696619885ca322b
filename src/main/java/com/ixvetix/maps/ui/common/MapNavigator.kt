package com.ixvetix.maps.ui.common

/**
 * Navigator for the maps feature.
 */
interface MapNavigator {
    /**
     * Navigate one screen back.
     */
    fun onBack()

    /**
     * Navigate back to the root of 'Map' feature.
     */
    fun onBackToStart()
}
