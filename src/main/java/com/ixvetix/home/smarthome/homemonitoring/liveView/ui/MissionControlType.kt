/*
 * Lists the mission control actions that the UI passes to UiCallbacks.onMissionControl.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

enum class MissionControlType {
    ViewpointNavigation,
    ViewpointEdit,
    StopButton,
    SendHomeButton,
}
