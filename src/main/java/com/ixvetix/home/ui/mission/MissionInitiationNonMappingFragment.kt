/*
 * Single-mission initiation screen that links a SingleMissionViewModel to an optional
 * MissionInitiationCallback editor. newInstance sets the ids, payload and embedded flag on a new
 * instance. onCreate recovers a missing delegate from the parent fragments. Once the view exists,
 * the delegate is told the view model was created. Each updateViews pushes the configuration to
 * the delegate once loading has finished, then rebuilds or removes the time-box selector.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.View
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.SingleMissionViewState

open class MissionInitiationNonMappingFragment(private var editorDelegate: MissionInitiationCallback? = null) : BaseSingleMissionInitiationFragment() {
    companion object {
        fun newInstance(assetId: String, scopeId: String, isEmbedded: Boolean, payload: String, editorDelegate: MissionInitiationCallback? = null) = MissionInitiationNonMappingFragment(
                editorDelegate).apply {
            this.assetId = assetId
            this.scopeId = scopeId
            this.payload = payload
            this.isEmbedded = isEmbedded
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation by the system the delegate passed to newInstance is gone; the editor
        // that holds this mission initiation, among this fragment's parents, is that delegate.
        if (editorDelegate == null) {
            // Walks up from the direct parent until parentFragment is null and takes the first
            // match; if none matches, the delegate stays null.
            editorDelegate = generateSequence(parentFragment) { it.parentFragment }
                .filterIsInstance<MissionInitiationCallback>().firstOrNull()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTopDividerVisible = true
        // With no delegate this notice is skipped.
        editorDelegate?.singleMissionViewModelCreated()
    }

    override fun updateViews(model: SingleMissionViewModel) {
        super.updateViews(model)
        // While data is loading, the delegate gets neither the configuration nor a validity
        // update.
        when (model.currentState().isDataLoading) {
            false -> {
                val missionConfiguration = model.missionConfiguration
                editorDelegate?.let {
                    it.setMissionConfiguration(missionConfiguration)
                    // This path only ever reports the selection as valid.
                    it.setIsSelectionValid(true)
                }
            }
            true -> Unit
        }
        // The time box is refreshed whether or not data is loading.
        updatedTimeBox(model.currentState())
    }

    private fun updatedTimeBox(viewState: SingleMissionViewState) {
        val timeboxInfo = viewState.timeboxInfo
        if (timeboxInfo != null) {
            // selectedTimeBoxIndex must lie within timeList; with ["30", "60"] and index 1 the row
            // shows "60" and only item 1 gets true.
            val selectedTimer = timeboxInfo.timeList[viewState.selectedTimeBoxIndex.toInt()]
            val menuItems = ArrayList<ModalMenuItem>()
            for (i in timeboxInfo.timeList.indices) {
                val timerEntry = ModalMenuItem(timeboxInfo.timeList[i], timeboxInfo.timeList[i], i == viewState.selectedTimeBoxIndex.toInt())
                menuItems.add(timerEntry)
            }
            updateTimeSelector(title = timeboxInfo.title,
                    currentTimeSelected = selectedTimer,
                    descriptionText = timeboxInfo.descriptionText,
                    accessibilityLabel = viewState.timeBoxAccessibilityLabel,
                    accessibilityHint = viewState.timeBoxAccessibilityHint,
                    menuItems = menuItems)
        } else {
            // Without timebox info, any time selector shown earlier is removed.
            removeTimeSelectorIfNecessary()
        }
    }
}
