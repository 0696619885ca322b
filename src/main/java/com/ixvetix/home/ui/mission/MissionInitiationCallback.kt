package com.ixvetix.home.ui.mission

/**
 * Communicates callbacks from the mission initiation fragments.
 */
interface MissionInitiationCallback : GenericMissionInitiationCallback {
    fun setMissionType(missionType: String)
    fun setTimeEstimateValue(value: Int)
    /**
     * Carries no data; only signals that the view model now exists.
     */
    fun singleMissionViewModelCreated()
}
