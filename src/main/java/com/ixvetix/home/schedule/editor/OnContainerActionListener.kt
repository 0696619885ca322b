/*
 * Callbacks a schedule editor container reports to its host: button presses carrying payloads,
 * mission-initiation selection and validity, time estimates and teardown.
 */
package com.ixvetix.home.schedule.editor

interface OnContainerActionListener {
    fun collapsePressed(payload: String)
    fun dismissPressed()
    fun createEventPressed(payload: String)
    fun missionInitiationChanged(selection: String)
    fun missionInitiationValidityChanged(isValid: Boolean)
    fun timeEstimateChanged(estimate: Int)
    fun destroyViewModel()
    fun cleanUp()
    fun deletePressed()
}
