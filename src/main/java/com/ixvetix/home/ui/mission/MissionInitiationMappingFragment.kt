/*
 * Hosts a map-area selection component inside a single-mission start screen and enables the start
 * button only when the parent allows a start and the selected area is valid. When the view is
 * created, it builds the component through the registry, attaches its fragment synchronously into
 * a child container, and starts it. A private delegate receives the component's events, writes the
 * results into the view model and passes validity and time estimates on to the optional outer
 * delegate. Each model update rebuilds the time box menu and sends a clean-all preferences event.
 * The favorite, schedule and view-destruction paths each finish the component before calling the
 * superclass.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.SingleMissionViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.selectmaparea.SelectMapAreaUIComponent

/**
 * Both delegates are optional and every use goes through a safe call, so when one is null its
 * events are simply dropped.
 */
class MissionInitiationMappingFragment(
    private val missionInitiationDelegate: UIComponentEventDelegate? = null,
    private var editorDelegate: MissionInitiationCallback? = null
) :
    BaseSingleMissionInitiationFragment() {
    private lateinit var startNowButton: ButtonComponent
    private lateinit var selectMapAreaUIComponent: BaseUIComponent
    /**
     * Starts false, so the start button stays disabled until the component reports
     * "SelectedAreaValid", whatever canStart says.
     */
    private var isMapSelectionValid = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_mission_initiation_mapping, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The editor callback fires before the map component exists, so it must not rely on
        // selectMapAreaUIComponent being initialized.
        editorDelegate?.singleMissionViewModelCreated()

        startNowButton = (view.findViewById<View>(R.id.startNowButton) as ButtonComponent).apply {
            contentDescription = resources.getString(R.string.start_mission)
        }

        startNowButton.setAccessibilityHint(getString(R.string.accessibility_hint_start_cleaning))

        control = view.findViewById<View>(R.id.control) as LinearLayout

        // The component gets a single-element asset list and the "select-map-area" key, and falls
        // back to an empty payload when singleMissionViewModel is null.
        selectMapAreaUIComponent = CommonUIComponentRegistry.getInstance().createComponent(
            arrayListOf(assetId), "select-map-area", singleMissionViewModel?.mapAreaPayload ?: ""
        )
        // The delegate is attached before the component is started, so events sent during start()
        // reach it.
        selectMapAreaUIComponent.setEventDelegate(selectMapAreaDelegate)
        // commitNow attaches the child fragment synchronously, so it is already in place when
        // start() runs below.
        childFragmentManager.beginTransaction().replace(
            R.id.chooseRegionFragment,
            selectMapAreaUIComponent.getFragment() as Fragment
        ).commitNow()
        selectMapAreaUIComponent.start(requireContext())
    }

    override fun favoriteButtonClicked() {
        selectMapAreaUIComponent.finish()
        super.favoriteButtonClicked()
    }

    override fun scheduleButtonClicked() {
        selectMapAreaUIComponent.finish()
        super.scheduleButtonClicked()
    }

    override fun updateCanStartMission(canStart: Boolean) {
        // Both flags must hold. With canStart true and no valid selection, the button stays
        // disabled.
        startNowButton.isEnabled = canStart && isMapSelectionValid
    }

    override fun onDestroyView() {
        selectMapAreaUIComponent.finish()
        super.onDestroyView()
    }

    override fun updateViews(model: SingleMissionViewModel) {
        super.updateViews(model)
        // Only the exact "CleanEverywhere" configuration forces clean-all. The cast throws
        // ClassCastException if the registry returned a different component type.
        if (model.currentState().configuration == "CleanEverywhere") {
            (selectMapAreaUIComponent as SelectMapAreaUIComponent).chooseCleanAll()
        }
        model.currentState().also { singleMissionViewState ->
            updateTimeBox(singleMissionViewState)
        }
        // This is sent on every updateViews call, even when the configuration has not changed.
        sendCleanAllPreferencesEvent()
    }

    private fun updateTimeBox(singleMissionViewState: SingleMissionViewState) {
        // If timeboxInfo is null, the time selector is removed. apply returns its non-null
        // receiver, so the elvis branch runs only in that case.
        singleMissionViewState.timeboxInfo?.apply {
            val selected = singleMissionViewState.selectedTimeBoxIndex
            // The selected index must lie within timeList. For example, with three durations and
            // index 1, the second entry becomes the title value and the only item marked selected.
            val selectedDuration = timeList[selected.toInt()]
            val timeItems = ArrayList<ModalMenuItem>()
            for (i in timeList.indices) {
                // Each menu item uses the same duration string for both its first and second
                // fields.
                timeItems.add(
                    ModalMenuItem(
                        timeList[i],
                        timeList[i],
                        i == selected.toInt()
                    )
                )
            }
            // notify the delegate with the current mission configuration
            missionInitiationDelegate?.onEvent(selectMapAreaUIComponent, "TimeBoxChanged", missionConfiguration)
            updateTimeSelector(
                title, selectedDuration, descriptionText,
                singleMissionViewState.timeBoxAccessibilityLabel,
                singleMissionViewState.timeBoxAccessibilityHint,
                timeItems
            )
        } ?: removeTimeSelectorIfNecessary()
    }

    /**
     * Events whose names are not listed here are ignored.
     */
    private val selectMapAreaDelegate = object : UIComponentEventDelegate() {
        override fun onEvent(
            component: UIComponent,
            didReceiveEvent: String,
            eventPayload: String
        ) {
            when (didReceiveEvent) {
                "SelectedAreaValid" -> {
                    // The button is not refreshed here. The new flag takes effect at the next
                    // updateCanStartMission call.
                    isMapSelectionValid = true
                    missionInitiationDelegate?.onEvent(component, "SelectedAreaValid", missionConfiguration)
                }
                "SelectedAreaNotValid" -> {
                    isMapSelectionValid = false
                    missionInitiationDelegate?.onEvent(component, "SelectedAreaNotValid", missionConfiguration)
                }
                "SelectionChanged" -> {
                    singleMissionViewModel?.setMissionConfigurationMapData(eventPayload)
                }
                "HideCleaningPreferences" -> {
                    singleMissionViewModel?.setCleaningPreferencesVisibility(false)
                }
                "ShowCleaningPreferences" -> {
                    // Cleaning preferences are refreshed only when they are currently hidden, and
                    // visibility is then set to true either way.
                    singleMissionViewModel?.currentState()?.let { state ->
                        if (!state.isCleanEverywherePreferencesVisible) {
                            updateCleaningPreferences(state)
                        }
                    }
                    singleMissionViewModel?.setCleaningPreferencesVisibility(true)
                }
                "MapAreaDisabled" -> {
                    // A disabled map area stores its payload the same way as a selection change.
                    singleMissionViewModel?.setMissionConfigurationMapData(eventPayload)
                }
                "MapAreaLoading" -> {
                    singleMissionViewModel?.setTimeBoxVisibility(false)
                }
                "TimeEstimatesChanged" -> {
                    // A non-numeric payload is stored as 0, so "abc" becomes 0 and "15" becomes
                    // 15. The outer delegate still receives the raw payload string.
                    singleMissionViewModel?.setEstimatedTime(
                        try {
                            eventPayload.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                    )
                    missionInitiationDelegate?.onEvent(component, "TimeEstimatesChanged", eventPayload)
                }
            }
        }
    }

    private fun sendCleanAllPreferencesEvent() {
        missionInitiationDelegate?.onEvent(
            selectMapAreaUIComponent,
            "CleanAllPreferencesChanged",
            missionConfiguration
        )
    }

    companion object {
        /**
         * Base-class properties are assigned after construction, so they are set before any view
         * lifecycle callback reads them.
         */
        fun newInstance(
            assetId: String,
            scopeId: String,
            isEmbedded: Boolean,
            payload: String,
            missionInitiationDelegate: UIComponentEventDelegate? = null,
            editorDelegate: MissionInitiationCallback? = null
        ): MissionInitiationMappingFragment = MissionInitiationMappingFragment(missionInitiationDelegate, editorDelegate).apply {
            this.assetId = assetId
            this.scopeId = scopeId
            this.payload = payload
            this.isEmbedded = isEmbedded
        }
    }
}
