/*
 * Inflates the Atlantis mission-initiation layout and, on every view update, lets the parent class
 * apply the model first and then enables or disables the schedule button from the model's current
 * state. newInstance builds the fragment around an optional callback and assigns the asset id,
 * scope id, payload and embedded flag to the fragment's properties before returning it.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.SingleMissionViewState
import com.ixvetix.home.R

/**
 * Fragment that is showed to start a cleaning mission in a mode selection for Atlantis asset.
 */
class MissionInitiationAtlantisFragment constructor(editorDelegate: MissionInitiationCallback? = null) :
    MissionInitiationModeSelectionFragment(editorDelegate) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the caller attaches the returned view to the container.
        return inflater.inflate(R.layout.fragment_mission_initiation_atlantis, container, false)
    }

    override fun updateViews(model: SingleMissionViewModel) {
        // The parent runs first, so the enabled state set below is what the schedule button ends
        // up with.
        super.updateViews(model)

        val state: SingleMissionViewState = model.currentState()
        scheduleButton.isEnabled = state.isScheduleButtonEnabled
    }

    companion object {

        fun newInstance(
            assetId: String,
            scopeId: String,
            isEmbedded: Boolean,
            payload: String,
            editorDelegate: MissionInitiationCallback? = null
        ): MissionInitiationAtlantisFragment {
            // The callback goes through the constructor, while the other values are assigned to
            // properties on the new fragment.
            val fragment = MissionInitiationAtlantisFragment(editorDelegate)
            fragment.apply {
                this.assetId = assetId
                this.scopeId = scopeId
                this.payload = payload
                this.isEmbedded = isEmbedded
            }
            return fragment
        }
    }
}
