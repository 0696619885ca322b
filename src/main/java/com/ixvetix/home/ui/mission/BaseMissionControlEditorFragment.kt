/*
 * Builds a base mission-editor fragment that embeds a mission-initiation UI component as a child
 * fragment and gathers what it reports into LiveData fields for subclasses to observe.
 * startMissionInitiation picks a component variant by the asset's SKU and sets this fragment as
 * its editor delegate and selectMapAreaDelegate as its event delegate. It then starts the
 * component and commits its fragment at once. Results arrive by two routes, string events and
 * direct MissionInitiationCallback calls, and both write selectedArea, isSelectedAreaValid and
 * timeEstimate. onCreate subscribes to the navigator's fragment lifecycle events, and
 * destroyUIComponents undoes that subscription and finishes the component.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.extensions.doThisAlwaysWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.SkuType
import com.ixvetix.core.SkuUtils
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.missionInitiation.GenericMissionInitiationUIComponent
import com.ixvetix.home.component.missionInitiation.MissionInitiationUIComponent

abstract class BaseMissionControlEditorFragment : IRobotBaseFragment(),
    FlowNavigationController.FlowFragmentLifecycleEventListener,
    MissionInitiationCallback {

    /**
     * Receives component events as a name plus a string payload; names not listed are ignored, and
     * every listed event except TimeEstimatesChanged stores its payload as selectedArea.
     */
    private val selectMapAreaDelegate = object : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
            when (didReceiveEvent) {
                "SelectedAreaValid" -> {
                    selectedArea.value = eventPayload
                    isSelectedAreaValid.value = true
                }
                "SelectedAreaNotValid" -> {
                    selectedArea.value = eventPayload
                    isSelectedAreaValid.value = false
                }
                "CleanAllPreferencesChanged" -> {
                    selectedArea.value = eventPayload
                    // Keeps the current validity and only turns a null into false, so observers
                    // see a defined value after preferences change without the validity being
                    // reset.
                    isSelectedAreaValid.value = isSelectedAreaValid.value ?: false
                }
                "TimeBoxChanged" -> {
                    selectedArea.value = eventPayload
                    isSelectedAreaValid.value = isSelectedAreaValid.value ?: false
                }
                "TimeEstimatesChanged" -> timeEstimate.value = eventPayload.toIntOrNull() ?: 0
            }
        }
    }

    /**
     * Read from and written to the fragment's arguments, so it is available again when the
     * fragment is recreated.
     */
    protected var assetId: String by FragmentArgumentDelegate()
    protected var payload: String by FragmentArgumentDelegate()

    /**
     * Set to true only by singleMissionViewModelCreated and never reset in this class.
     */
    protected var isSingleMissionViewModelCreated: Boolean = false

    protected var selectedArea: MutableLiveData<String> = MutableLiveData()
    protected val isSelectedAreaValid = MutableLiveData<Boolean>()
    protected val timeEstimate = MutableLiveData<Int>()
    protected val isTeamingMissionConfigured = MutableLiveData<Boolean>()

    protected var navigationFlowId: String by FragmentArgumentDelegate()
    protected lateinit var mLogger: ILogger

    /** Keep track of the headerTitle so we can reset the header such as when popping backwards
     * and destroying a fragment.
     */
    protected var headerTitleId: String? = null

    protected var alertDialogFragment: AlertDialogFragment? = null

    private var commonMissionInitiationUIComponent: BaseUIComponent? = null

    /**
     * Needs assetId set and the fragment attached, because requireContext throws otherwise; the
     * container must belong to this fragment's view, since the child fragment is added to its id.
     */
    protected fun startMissionInitiation(
        missionInitiationContainer: FragmentContainerView,
        missionInitiationPayload: String
    ) {
        commonMissionInitiationUIComponent = if (isAirPurifier()) {
            val uiComponent = (CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(assetId),
                "generic-mission-init",
                missionInitiationPayload
            ) as GenericMissionInitiationUIComponent)
            uiComponent.editorDelegate = this
            uiComponent
        } else {
            val uiComponent = (CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(assetId),
                "mission-init",
                missionInitiationPayload
            ) as MissionInitiationUIComponent)
            uiComponent.editorDelegate = this
            uiComponent
        }
        commonMissionInitiationUIComponent?.let { uiComponent ->
            uiComponent.setEventDelegate(selectMapAreaDelegate)
            uiComponent.start(requireContext())

            // commitNow adds the child fragment synchronously, so it exists when this method
            // returns; if the component has no fragment, it stays started but nothing is shown.
            uiComponent.getFragment()?.let { fragment ->
                childFragmentManager
                    .beginTransaction()
                    .add(missionInitiationContainer.id, fragment, fragment.javaClass.name)
                    .commitNow()
            }
        }
    }

    protected fun isAirPurifier(): Boolean {
        // A null anywhere in this chain, such as no service or an unknown asset, leaves sku null.
        val sku = PMIApplicationService.getInstance()?.getAsset(assetId)?.assetInfo?.sku

        // A null or blank SKU counts as not an air purifier, so the "mission-init" component is
        // created.
        return if (sku.isNullOrBlank()) {
            false
        } else {
            SkuUtils.isSkuOfType(SkuType.Airbender, sku)
        }
    }

    /**
     * Reverses the two registrations made elsewhere: the navigator subscription from onCreate and
     * the component started in startMissionInitiation.
     */
    fun destroyUIComponents() {
        requireActivity().getNavigator()?.unsubscribeFragmentLifecycleEventListener(this)
        commonMissionInitiationUIComponent?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLogger = Log.getAssetLogger(assetId)

        requireActivity().getNavigator()?.subscribeFragmentLifecycleEventListener(this)

        // when we return to the FlowFragment of this ModalFlow, the navigation flow needs to be reset
        // to point at the correct ModalFlow.
        doThisAlwaysWhen(this, Lifecycle.Event.ON_RESUME) {
            // A subclass's newInstance puts navigationFlowId in the arguments, so an editor that
            // the system recreated has it too.
            requireActivity().getNavigator()?.activeModalFlowId = navigationFlowId
        }
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        // Re-applies the header only while this fragment is still fully added, so a fragment on
        // its way out does not overwrite the header.
        if (isFullyAddedToActivity(this)) {
            headerTitleId?.let { updateHeaderBar(it) }
        }
    }

    /**
     * The base version only records the title; onResume and onFragmentDestroyed replay it through
     * this method, so an override that draws the header runs again each time.
     */
    open fun updateHeaderBar(titleId: String) {
        this.headerTitleId = titleId
    }

    override fun onResume() {
        super.onResume()
        headerTitleId?.let { updateHeaderBar(it) }
    }

    /** Default implementation to set the selected mission configuration.
     *  Subclasses can override this to provide more functionality. */
    override fun setMissionConfiguration(payload: String) {
        selectedArea.value = payload
    }

    override fun setMissionType(missionType: String) {
        // Any other mission type leaves isTeamingMissionConfigured unchanged.
        when(missionType) {
            "MissionTypeSingle" -> isTeamingMissionConfigured.value = false
            "MissionTypeTeaming" -> isTeamingMissionConfigured.value = true
        }
    }

    override fun setIsSelectionValid(isValid: Boolean) {
        isSelectedAreaValid.value = isValid
    }

    override fun singleMissionViewModelCreated() {
        isSingleMissionViewModelCreated = true
    }

    override fun setTimeEstimateValue(value: Int) {
        timeEstimate.value = value
    }

    /**
     * Empty hook; selectMapAreaDelegate handles its events itself and does not forward them here.
     */
    open fun onEvent(didReceiveEvent: String, eventPayload: String) {}

}
