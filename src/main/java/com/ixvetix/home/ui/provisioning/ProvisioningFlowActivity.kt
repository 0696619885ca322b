/*
 * Hosts the robot and accessory setup flow: it builds a coordinator view model from intent extras
 * and turns each coordinator navigation state into fragment pushes, pops, new roots or flow
 * finishes on a FlowNavigationController. It then acts on the coordinator's completion code by
 * finishing, starting another workflow or activity, or showing the home screen. Coordinator state
 * is saved and restored under the view model type name. Scripted fragments report back, cancel and
 * finish events through a shared callback, which forwards only the first event until a guard flag
 * is reset.
 */
package com.ixvetix.home.ui.provisioning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.core.CoordinatorViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DiscoveredAsset
import com.ixvetix.core.DiscoveredBLEAsset
import com.ixvetix.core.DiscoveredBluetoothAsset
import com.ixvetix.core.DiscoveredWifiAsset
import com.ixvetix.core.DiscoveryType
import com.ixvetix.core.NavigationAction
import com.ixvetix.core.NavigationState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotOwnershipStatus
import com.ixvetix.core.SkuType
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.AlreadyRegisteredActivity
import com.ixvetix.home.IRobotApplication
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingFragment
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.sojourn.messMaker.MessMakerSurveyUIComponent
import com.ixvetix.home.ui.discovery.AddRobotFragment
import com.ixvetix.home.ui.discovery.DiscoveryFragment
import com.ixvetix.home.ui.discovery.SelectProductFragment
import com.ixvetix.home.ui.permissions.PermissionsFragment
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.ProvisioningUtils
import com.ixvetix.scriptednavigation.ScriptedFragment
import org.json.JSONObject

class ProvisioningFlowActivity : IRobotBaseActivity(), FlowNavigationController.FlowFragmentLifecycleEventListener {
    companion object {
        /**
         * Intent extra keys that set mAddRobot and mFromSideMenu, which change how the
         * unhandled-result branch finishes the activity.
         */
        const val EXTRA_ADD_ROBOT = "AddRobot"
        const val EXTRA_FROM_SIDE_MENU = "SideMenu"

        /**
         * DETECT_SETUP_CODE is a request code checked in onActivityResult, while RESULT_ERROR is
         * the result this activity reports on completion code 1; they share a value but are
         * compared in different places.
         */
        const val DETECT_SETUP_CODE = 1
        const val RESULT_ERROR = 1

        private const val LOG_TAG = "ProvisioningFlowActivity"
        /**
         * Scope under which the coordinator is created and destroyed in the factory, and which
         * scripted callbacks pass to onComplete.
         */
        private const val SCOPE_ID = "AddRobot"

        private const val QR_CODE_SCRIPT = "provisioning_qr_code_robot_setup_flow"
    }

    private var mAddRobot: Boolean = false
    private var mCoordinator: CoordinatorViewModel? = null
    /**
     * Also the Bundle key for the saved coordinator state, so it must be settled before createVM
     * reads savedInstanceState.
     */
    private var mVmType = "AddRobotCoordinatorViewModel"
    private var mFromSideMenu: Boolean = false
    /**
     * Guard for scriptedNavigationCallback: once set, further back, cancel or finish events are
     * dropped until a Pop, a new scripted fragment, or an intro or activate step clears it.
     */
    private var consumeDoubleEvents = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAddRobot = intent.getBooleanExtra(EXTRA_ADD_ROBOT, false)
        mFromSideMenu = intent.getBooleanExtra(EXTRA_FROM_SIDE_MENU, false)
        if (mFromSideMenu) {
            appearSlideIn()
        }

        // The container is built in code and given a generated id, because
        // FlowNavigationController places fragments by that id.
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        container.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(container)

        val navigator = FlowNavigationController(this, supportFragmentManager, container.id)
        navigator.subscribeFragmentLifecycleEventListener(this)
        setNavigator(navigator)

        // is_accessory takes precedence over sku. For example, is_accessory=false with sku="x"
        // selects ProvisioningCoordinatorViewModel, and a missing or empty sku falls back to
        // AddRobotCoordinatorViewModel.
        mVmType = if (intent.getBooleanExtra("is_accessory", false)) {
            "AddAccessoryCoordinatorViewModel"
        } else {
            if (!intent.getStringExtra("sku").isNullOrEmpty()) {
                "ProvisioningCoordinatorViewModel"
            } else {
                "AddRobotCoordinatorViewModel"
            }
        }
        // Restores only state that was saved under the same view model type; a fresh start or a
        // missing entry uses DEFAULT_VIEW_STATE.
        createVM(savedInstanceState?.getString(mVmType) ?: "DEFAULT_VIEW_STATE")
    }

    override fun onStart() {
        super.onStart()
        // Recreates a coordinator when none is live, such as after a completion branch that
        // destroyed it without finishing the activity (for example code -2, or code 0 with no
        // post-provisioning component).
        if (mCoordinator == null) {
            createVM("DEFAULT_VIEW_STATE")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops fragment lifecycle callbacks before the coordinator is torn down.
        getNavigator()?.unsubscribeFragmentLifecycleEventListener(this)
        destroyVM()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null when no coordinator is live, so a later restore falls back to the default
        // view state.
        outState.putString(mVmType, mCoordinator?.saveState())
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called; back reaches the flow only when the top fragment
        // implements OnBackPressed, and it is ignored otherwise.
        if (getNavigator()?.peekFragment() is OnBackPressed) {
            (getNavigator()?.peekFragment() as OnBackPressed).onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful setup-detection result leaves this flow for the current asset's home
        // screen; every other result goes to the base class.
        if (requestCode == DETECT_SETUP_CODE && resultCode == Activity.RESULT_OK) {
            IRUtils.showHomeScreenForCurrentAsset(this@ProvisioningFlowActivity)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val viewStateHandler = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Reads the coordinator's current state instead of using changeId, and does nothing
            // once the coordinator has been destroyed.
            val navigationState = mCoordinator?.currentState() ?: return

            mLog.d(LOG_TAG, navigationState.toString())
            when (navigationState.navigationAction) {
                NavigationAction.NewRoot -> {
                    val fragment = createFragment(navigationState)
                    // createFragment returns null for unknown step ids or missing script names, in
                    // which case the screen is not changed.
                    if (fragment != null) {
                        getNavigator()?.startFlow(fragment, navigationState.flowId, FlowTransitionStyle.FADE_IN, navigationState.stepId)
                    }
                }
                NavigationAction.Push -> {
                    val fragment = createFragment(navigationState)
                    if (fragment != null) {
                        getNavigator()?.pushScreen(fragment, navigationState.flowId, navigationState.stepId, true)
                    }
                }
                NavigationAction.Pop -> {
                    getNavigator()?.popScreen(navigationState.flowId, navigationState.stepId)
                    // After a pop, the guard is cleared so the scripted screen now on top can
                    // report its next event.
                    consumeDoubleEvents = false
                }
                NavigationAction.Finish -> {
                    getNavigator()?.finishFlow(navigationState.flowId)
                }
                NavigationAction.Noop -> Unit
                else ->
                    mLog.e(LOG_TAG, "Unsupported navigation action ${navigationState.navigationAction}")
            }
        }
    }

    private val viewModelCompletionHandler = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            mLog.d(LOG_TAG, "Coordinator finished it's work with following result: ${completionResult.resultCode()}")
            // The coordinator is destroyed first, so no further view state changes arrive while
            // the result is acted on.
            destroyVM()
            when (completionResult.resultCode()) {
                // error
                1 -> {
                    setResult(RESULT_ERROR)
                    finish()
                }
                // payload holds the SkuType ordinal
                6 -> {
                    // A non-numeric payload throws NumberFormatException, and an ordinal outside
                    // SkuType.values() throws an index exception; this branch does not finish the
                    // activity.
                    val sku = Integer.parseInt(completionResult.payload().rawData())
                    ProvisioningUtils.startProvisioningWorkflowForSkuType(SkuType.values()[sku], this@ProvisioningFlowActivity)
                }
                // classic provisioning workflow
                8 -> {
                    ProvisioningUtils.startClassicProvisioningWorkflowForSkuType(completionResult.payload().rawData(), this@ProvisioningFlowActivity)
                    finish()
                }
                -2 -> {
                    IRUtils.showHomeScreenForCurrentAsset(this@ProvisioningFlowActivity)
                }
                // robot is already registered
                7 -> {
                    // createAsset returns null for an unknown discovery type, which skips this
                    // branch; only Wi-Fi assets owned by another user open the already-registered
                    // screen.
                    createAsset(completionResult.payload().rawData())?.also { asset ->
                        if (asset.discoveryType() == DiscoveryType.Wifi && asset.ownershipStatus == RobotOwnershipStatus.OwnedByOtherUser) {
                            startAlreadyRegisteredFlow(asset)
                        }
                    }

                }
                // finished
                0 -> {
                    // Missing keys yield an empty asset id or component type.
                    val assetId = completionResult.payload().stringValue("assetId", "")
                    val componentTypeToStart = completionResult.payload().stringValue("post_provisioning_ui_component_type", "")
                    // With a post-provisioning component type, that component is started for the
                    // asset and this activity finishes; without one, the home screen is shown and
                    // the activity stays open.
                    if (!componentTypeToStart.isNullOrEmpty()) {
                        IRUtils.setCurrentActiveAssetInAppService(assetId)
                        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), componentTypeToStart, completionResult.payload().rawData()).start(this@ProvisioningFlowActivity)
                        finish()
                    } else {
                        IRUtils.setCurrentActiveAssetInAppService(assetId)
                        IRUtils.showHomeScreenForCurrentAsset(this@ProvisioningFlowActivity)
                    }
                }
                else -> {
                    // Add-robot launches also show the home screen and tell the application the
                    // invalid-password case was handled before finishing.
                    if (mAddRobot) {
                        IRUtils.showHomeScreenForCurrentAsset(this@ProvisioningFlowActivity)
                        (application as IRobotApplication).invalidPasswordHandled()
                    }
                    finish()
                    if (mFromSideMenu) {
                        disappearSlideOut()
                    }
                }
            }
        }
    }

    private fun createVM(viewState: String) {
        mLog.d(LOG_TAG, "Create coordinator: $mVmType")

        val vm =
                RegistryService.getInstance().getViewModelFactory().createViewModel(mVmType, SCOPE_ID, ArrayList(listOf("")), viewState, viewModelCompletionHandler) as CoordinatorViewModel
        vm.also {
            // The observer is registered before initialize and start so that state changes emitted
            // during startup reach viewStateHandler.
            it.registerObserver(viewStateHandler)
            it.initialize(createPayloadForCoordinator())
            it.start()
            mCoordinator = it
        }
    }

    private fun destroyVM() {
        mLog.d(LOG_TAG, "Destroy coordinator: $mVmType")

        mCoordinator?.also {
            // The observer is removed before the factory destroys the view model; calling this
            // with no coordinator only clears the field.
            it.unregisterObserver(viewStateHandler)

            RegistryService.getInstance().getViewModelFactory().destroyViewModel(mVmType, SCOPE_ID)
        }
        mCoordinator = null
    }

    private fun createPayloadForCoordinator(): String {
        // Builds the coordinator's initial JSON from intent extras; an absent string extra is put
        // as null, which org.json treats as removing that key, and absent numeric or boolean
        // extras use 0 or false.
        return JSONObject().run {
            put("asset_info", intent.getStringExtra("asset_info"))
            put("sku", intent.getStringExtra("sku"))
            put("changingAssetWiFi", intent.getBooleanExtra("changingAssetWiFi", false))
            put("discovery_type", intent.getIntExtra("discovery_type", 0))
            put("change_ownership", intent.getBooleanExtra("change_ownership", false))
            put("permissionsFlow", intent.getBooleanExtra("permissionsFlow", false))
            toString()
        }
    }

    private fun createFragment(navigationState: NavigationState): Fragment? {
        // Maps step ids to screens, with several ids sharing one fragment type; every fragment is
        // given the flow id so it can address the coordinator for that flow.
        return when (navigationState.stepId) {
            "addRobot" -> AddRobotFragment.newInstance(navigationState.flowId)
            "selectProduct" -> SelectProductFragment.newInstance(navigationState.flowId)
            "wrongPassword" -> EnterPasswordWifiSetupFragment.newInstance(navigationState.flowId)
            "changeOwnership1" -> ChangeOwnershipFragment.newInstance(navigationState.flowId)
            "changeOwnership2" -> ChangeOwnershipFragment.newInstance(navigationState.flowId)
            "setupWifi1" -> EnterPasswordWifiSetupFragment.newInstance(navigationState.flowId)
            "setupWifi2" -> EnterPasswordWifiSetupFragment.newInstance(navigationState.flowId)
            "permissions" -> PermissionsFragment.newInstance(navigationState.flowId)
            "discovery" -> DiscoveryFragment.newInstance(navigationState.flowId)
            "wifiPassword" -> EnterPasswordWifiSetupFragment.newInstance(navigationState.flowId)
            "provisioning" -> ProvisioningFragment.newInstance(navigationState.flowId)
            "onboarding" -> Day1OnboardingFragment.newInstance(navigationState.flowId)
            "nameRobot" -> RobotNameFragment.newInstance(navigationState.flowId)
            "activateAccessory" -> ActivateAccessoryFragment.newInstance(navigationState.flowId)
            "qrCodeRobotSetupStep" -> createScriptedFragment(QR_CODE_SCRIPT, "", navigationState.flowId)
            "troubleshooting" -> {
                // navigationState.data must be valid JSON or the JSONObject constructor throws; a
                // missing scriptName becomes empty and yields no fragment.
                val (scriptName, sku) = getScriptNameAndSku(navigationState.data)
                if (scriptName.isEmpty()) {
                    mLog.e(LOG_TAG, "Script name is missing.")
                    null
                } else {
                    TroubleshootingFragment.newInstance(sku, scriptName, navigationState.flowId)
                }
            }
            "messMaker" -> createMessMakerFragment(navigationState)
            "intro", "activate" -> {
                // Cleared before the script name is checked, so an intro or activate state clears
                // the guard even when no fragment is built.
                consumeDoubleEvents = false
                val (scriptName, sku) = getScriptNameAndSku(navigationState.data)
                if (scriptName.isEmpty()) {
                    mLog.e(LOG_TAG, "Script name is missing.")
                    null
                } else {
                    createScriptedFragment(scriptName, sku, navigationState.flowId)
                }
            }
            else -> {
                mLog.e(LOG_TAG, "Unknown step id ${navigationState.stepId}")
                null
            }
        }
    }

    private fun createScriptedFragment(scriptName: String, sku: String, scopeId: String? = null): ScriptedFragment {
        // Every new scripted screen clears the guard, so its first back, cancel or finish event is
        // forwarded.
        consumeDoubleEvents = false
        return ScriptedFragment.newInstance(
                scriptName, sku, scopeId).apply {
            // All scripted fragments share one callback, which is why the guard flag lives on the
            // activity.
            navigationStateChangeListener = scriptedNavigationCallback
        }
    }

    private fun createAsset(serializedAsset: String): DiscoveredAsset? {
        // A missing discoveryType gives -1, and getOrNull maps any out-of-range index to null, so
        // unknown types return null instead of throwing; invalid JSON still throws JSONException.
        val discoveryType = JSONObject(serializedAsset).optInt("discoveryType", -1)
        return when (DiscoveryType.values().getOrNull(discoveryType)) {
            DiscoveryType.Wifi -> DiscoveredWifiAsset.deserialize(serializedAsset)
            // An Altadena discovery type is deserialized as a DiscoveredBluetoothAsset.
            DiscoveryType.Altadena -> DiscoveredBluetoothAsset.deserialize(serializedAsset)
            DiscoveryType.Ble -> DiscoveredBLEAsset.deserialize(serializedAsset)
            else -> null
        }
    }

    private fun getScriptNameAndSku(data: String): Pair<String, String> {
        val dataPayload = JSONObject(data)
        // Missing keys become empty strings, and callers treat an empty script name as an error.
        val scriptName = dataPayload.optString("scriptName", "")
        val sku = dataPayload.optString("sku", "")
        return Pair(scriptName, sku)
    }

    private val scriptedNavigationCallback = object : ScriptedFragment.NavigationStateChangeListener {

        // Each handler forwards one fixed code to the coordinator: back sends -1, cancel sends -2
        // and finish sends 0. Only the first of these events is forwarded; for example, onFinish
        // followed by onBack sends just onComplete(SCOPE_ID, 0, "").
        override fun onBack() {
            if (!consumeDoubleEvents) {
                mCoordinator?.onComplete(SCOPE_ID, -1, "")
                consumeDoubleEvents = true
            }
        }

        override fun onCancel() {
            if (!consumeDoubleEvents) {
                mCoordinator?.onComplete(SCOPE_ID, -2, "")
                consumeDoubleEvents = true
            }
        }

        override fun onFinish() {
            if (!consumeDoubleEvents) {
                mCoordinator?.onComplete(SCOPE_ID, 0, "")
                consumeDoubleEvents = true
            }
        }
    }

    private fun startAlreadyRegisteredFlow(asset: DiscoveredAsset) {
        // The cast to DiscoveredWifiAsset depends on the caller having checked for
        // DiscoveryType.Wifi.
        val intent =
               Intent(this, AlreadyRegisteredActivity::class.java)
                        .putExtra("assetInfo", asset.assetInfo().asJson())
                        .putExtra("networkAddressHost", (asset as DiscoveredWifiAsset).networkAddress().host())

        startActivity(intent)
    }

    private fun createMessMakerFragment(navigationState: NavigationState): Fragment? {
        // navigationState.data must be valid JSON; a missing assetId becomes empty and yields no
        // fragment.
        val assetId = JSONObject(navigationState.data).optString("assetId", "");
        if( assetId.isEmpty() ) {
            Log.getGlobalLogger().e(LOG_TAG, "Invalid asset id in state payload")
            return null
        }

        // The registry result is cast to MessMakerSurveyUIComponent, so the mess-maker-survey type
        // must produce that class.
        val messMakerSurveyUIComponent = CommonUIComponentRegistry.getInstance().createComponent(
            arrayListOf(assetId),
            "mess-maker-survey",
            "") as MessMakerSurveyUIComponent

        // Marks the survey as part of onboarding before its fragment is taken.
        messMakerSurveyUIComponent.isInOnboardingFlow = true

        messMakerSurveyUIComponent.setEventDelegate(object: UIComponentEventDelegate() {
            override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
                if (didReceiveEvent == "BACK_PRESSED") {
                    // Unlike the scripted callbacks, this passes an empty scope id and forwards
                    // the survey's event payload with code 0, and it has no consumeDoubleEvents
                    // guard.
                    mCoordinator?.onComplete("", 0, eventPayload)
                }
            }
        })

        return messMakerSurveyUIComponent.getFragment()
    }
}
