/*
 * Shows a mission-initiation screen that hosts one of several child fragments, picked from the
 * state of a view model shared per scope. The view model is fetched from the registry once the
 * view exists. An observer is registered in onStart and removed in onStop, and loading is started
 * right after registering. On each state notification for this fragment's scope, the observer
 * picks a child fragment class and a configuration string. setFragment swaps that child into the
 * container and reports the mission type to the optional editor callback.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R

class MissionInitiationFragment(
    private val editorDelegate: MissionInitiationCallback? = null,
) : BaseUIComponentFragment() {
    private var missionInitiationViewModel: MissionInitiationViewModel? = null
    /**
     * These four values are set by newInstance; each child fragment receives them.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var scopeId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()
    private var isEmbedded: Boolean by FragmentArgumentDelegate()
    /**
     * Written by the observer just before each setFragment call, which reads it; it must be
     * assigned first or the callback gets the previous type.
     */
    private var eventMissionType: String = ""

    companion object {

        fun newInstance(
            assetId: String,
            scopeId: String,
            payload: String,
            isEmbedded: Boolean,
            editorDelegate: MissionInitiationCallback? = null,
        ): MissionInitiationFragment {
            // The constructor takes the callback directly, and apply sets the delegated properties
            // before the instance is returned.
            return MissionInitiationFragment(editorDelegate).apply {
                this.assetId = assetId
                this.scopeId = scopeId
                this.payload = payload
                this.isEmbedded = isEmbedded
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_mission_initiation,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Log.v("FLO-3103", "MissionInitiationFragment : onViewCreated()")
        // Fetches the view model registered for this scope; the cast throws if the registry
        // returns a different type. Until this runs the field stays null, and the null-safe calls
        // elsewhere do nothing.
        missionInitiationViewModel =
            (RegistryService.getInstance().viewModelFactory.getViewModel(
                MissionInitiationViewModel.getTypeName(),
                scopeId
            ) as MissionInitiationViewModel)
    }

    override fun setComponent(
        uiComponent: BaseUIComponent,
        delegate: UIComponentEventDelegate?,
    ) {
        super.setComponent(uiComponent, delegate)
        // Forwards the component and delegate to the view model; if called before onViewCreated,
        // the view model is still null and this step is skipped.
        missionInitiationViewModel?.setComponentEventDelegate(
            uiComponent,
            delegate
        )
    }

    override fun onStop() {
        Log.v("FLO-3103", "MissionInitiationFragment : onStop()")
        // Unregistering before super.onStop stops state callbacks from reaching this fragment
        // while it is stopped.
        missionInitiationViewModel?.unregisterObserver(missionInitiationViewStateObserver)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        Log.v("FLO-3103", "MissionInitiationFragment : onStart()")
        // The observer is registered before loadMissionType so that a state change raised by the
        // load is delivered to it.
        missionInitiationViewModel?.let { viewModel ->
            viewModel.registerObserver(missionInitiationViewStateObserver)
            viewModel.loadMissionType()
        }
    }

    override fun onBackPressed(): Boolean {
        // The view model handles closing, and returning true marks the back press as consumed
        // here.
        missionInitiationViewModel?.closePressed()
        return true
    }

    /**
     * Callbacks may carry other scopes' identifiers, so only those whose scopeId equals this
     * fragment's are handled.
     */
    private val missionInitiationViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(viewModelIdentifier: CoreViewModelIdentifier?) {
            viewModelIdentifier?.let { identifier ->
                if (scopeId == identifier.scopeId) {
                    missionInitiationViewModel?.currentState()
                        ?.let { currentViewState ->

                            // use specific active configuration, if available, otherwise use payload
                            val configuration: String = when (true) {
                                (currentViewState.teamingActiveAssetConfiguration?.isNotEmpty()
                                    ?: false) -> {
                                    currentViewState.teamingActiveAssetConfiguration as String
                                }
                                else -> {
                                    payload
                                }
                            }
                            // Each known configuration name maps to one child fragment class; an
                            // unrecognized value matches else, which changes neither the child nor
                            // eventMissionType.
                            when (currentViewState.configuration) {
                                "Braava240MissionState" -> {
                                    eventMissionType = "MissionTypeSingle"

                                    setFragment(
                                        MissionInitiationBraavaFragment.newInstance(
                                            assetId = assetId,
                                            scopeId = scopeId,
                                            isEmbedded = isEmbedded,
                                            payload = configuration,
                                            editorDelegate = editorDelegate
                                        )
                                    )
                                }
                                "AtlantisMissionState" -> {
                                    eventMissionType = "MissionTypeSingle"
                                    setFragment(
                                        MissionInitiationAtlantisFragment.newInstance(
                                            assetId = assetId,
                                            scopeId = scopeId,
                                            isEmbedded = isEmbedded,
                                            payload = configuration,
                                            editorDelegate = editorDelegate
                                        )
                                    )
                                }
                                "MappingMissionState" -> {
                                    eventMissionType = "MissionTypeSingle"
                                    // Unlike the Atlantis and NonMapping branches, the mapping
                                    // child also receives the base class's component event
                                    // delegate.
                                    setFragment(
                                        MissionInitiationMappingFragment.newInstance(
                                            assetId = assetId,
                                            scopeId = scopeId,
                                            isEmbedded = isEmbedded,
                                            payload = configuration,
                                            missionInitiationDelegate = mComponentEventDelegate,
                                            editorDelegate = editorDelegate
                                        )
                                    )
                                }

                                "NonMappingMissionState" -> {
                                    eventMissionType = "MissionTypeSingle"

                                    setFragment(
                                        MissionInitiationNonMappingFragment.newInstance(
                                            assetId = assetId,
                                            scopeId = scopeId,
                                            isEmbedded = isEmbedded,
                                            payload = configuration,
                                            editorDelegate = editorDelegate
                                        )
                                    )
                                }
                                "TeamingMissionState" -> {
                                    // Only this branch uses the teaming mission type, and it
                                    // passes the view state's teaming asset id as a second asset.
                                    eventMissionType = "MissionTypeTeaming"

                                    setFragment(
                                        MissionInitiationTeamingFragment.newInstance(
                                            initialAssetId = assetId,
                                            teamingAccessoryAssetId = currentViewState.teamingAssetId,
                                            scopeId = scopeId,
                                            isEmbedded = isEmbedded,
                                            payload = configuration,
                                            missionInitiationDelegate = mComponentEventDelegate,
                                            editorDelegate = editorDelegate
                                        )
                                    )
                                }
                                else -> {}
                            }
                        }
                }
            }
        }
    }

    private fun setFragment(newFragment: Fragment) {
        // The tag is the child's class name, so a repeated notification for a class that is
        // already shown is ignored. For example, a second mapping state neither recreates the
        // child nor calls setMissionType again. The isAdded check skips swaps while the fragment
        // is detached from its host.
        if (this.isAdded && childFragmentManager.findFragmentByTag(newFragment::class.java.name) == null) {
            // replace removes any current child from the container, so a later state naming a
            // different class still swaps it in.
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.missionInitiationContainer,
                    newFragment,
                    newFragment::class.java.name
                )
                .commitNow()
            // Runs only when a child was actually swapped in, reporting the type set just before
            // this call.
            editorDelegate?.setMissionType(eventMissionType)
        }
    }

}
