/*
 * Inflates the Braava mission-initiation layout and hides the schedule button once the parent's
 * view setup has run, so only the other start options remain. newInstance builds the fragment
 * around an optional callback and assigns the asset id, scope id, payload and embedded flag to its
 * properties before returning it.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.home.R

/**
 * Fragment in which the user can start a regular cleaning mission for Braava jet asset.
 * The schedule button is hidden.
 */
class MissionInitiationBraavaFragment constructor(editorDelegate: MissionInitiationCallback? = null) :
    MissionInitiationModeSelectionFragment(editorDelegate) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the caller attaches the returned view to the container.
        return inflater.inflate(R.layout.fragment_mission_initiation_braava, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent finishes its own view setup before the button is hidden.
        super.onViewCreated(view, savedInstanceState)
        // GONE, unlike INVISIBLE, also frees the space the button would take in the layout.
        scheduleButton.visibility = View.GONE
    }

    companion object {

        fun newInstance(
            assetId: String,
            scopeId: String,
            isEmbedded: Boolean,
            payload: String,
            editorDelegate: MissionInitiationCallback? = null
        ): MissionInitiationBraavaFragment {
            val fragment = MissionInitiationBraavaFragment(editorDelegate)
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
