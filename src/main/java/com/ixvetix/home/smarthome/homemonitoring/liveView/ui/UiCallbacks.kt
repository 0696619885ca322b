/*
 * Receives live view UI events in the host. Every method has an empty default body, so an
 * implementer overrides only what it needs, and an event with no override is ignored.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import com.ixvetix.common.ui.providers.MotionState

interface UiCallbacks {
    fun onBackPressed() {}

    fun onMotionOnLiveView(state: MotionState) {}

    fun onMissionControlUpdateState(fromX: Int,
                                    fromY: Int,
                                    toX: Int,
                                    toY: Int
    ) {}


    fun onMissionControl(missionControlType: MissionControlType) {}

    fun onSnapshot(snapshot: ByteArray) {}

    fun onViewpointControl(viewpointControlType: ViewpointControlType) {}

    fun onStreamingStarted() {}

    fun onStreamOnRoute(isVisible: Boolean) {}

    fun onRotatePressed() {}

    fun onTakeSnapshotPressed() {}

    fun onVideoStreamingFailed(error: VideoStreamingError) {}
}
