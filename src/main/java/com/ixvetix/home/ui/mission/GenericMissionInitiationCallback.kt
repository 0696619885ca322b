/*
 * Declares the callback an editor implements to receive mission setup results.
 */
package com.ixvetix.home.ui.mission

interface GenericMissionInitiationCallback {
    fun setIsSelectionValid(isValid: Boolean)
    fun setMissionConfiguration(payload: String)
}

const val IS_24_HOUR = false
const val ONE_MINUTE_INTERVAL = 1
