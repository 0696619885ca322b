package com.ixvetix.maps.ui.customization

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.common.logging.Log
import com.ixvetix.core.CoordinatorCompletionDelegate
import com.ixvetix.core.CoordinatorCompletionResult
import com.ixvetix.core.CoreCoordinator
import com.ixvetix.core.RegionType
import com.ixvetix.core.SelectedWaypointInfo
import com.ixvetix.maps.ui.MapViewMode
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.floornaming.FloorNameListFragment
import com.ixvetix.maps.ui.customization.regionnaming.CustomRegionTypeListFragment
import com.ixvetix.maps.ui.customization.regionnaming.DuplicateRegionNameFragment
import com.ixvetix.maps.ui.customization.zonenaming.ZoneNamingFlowFragment
import com.ixvetix.maps.ui.databinding.ActivityNativeMapCustomizationBinding
import com.ixvetix.maps.ui.getViewModel
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow

/**
 * Hosts the native map editor (MapEditFragment) and the screens it moves to. Extras: ASSET_ID,
 * Robot_Name, PMAP_ID, PMAP_VERSION, START_CUSTOMIZATION, and KOZ_REC_PAYLOAD with
 * UI_COMPONENT_TYPE for a keep-out zone recommendation.
 */
class NativeMapCustomizationActivity : AppCompatActivity(), MapCustomizationNavigator {

    private val assetId get() = intent.getStringExtra("ASSET_ID").orEmpty()

    private lateinit var viewModel: MapCustomizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityNativeMapCustomizationBinding.inflate(layoutInflater).root)
        val mapId = intent.getStringExtra("PMAP_ID").orEmpty()
        val mapVersion = intent.getStringExtra("PMAP_VERSION").orEmpty()
        val kozPayload = intent.getStringExtra("KOZ_REC_PAYLOAD")
        val mode = if (kozPayload != null) {
            MapViewMode.KOZView(assetId, mapId, mapVersion, kozPayload = kozPayload, mapOrientation = 0f, showUnknownLocalizedDevices = false)
        } else {
            MapViewMode.Edit(assetId, mapId, mapVersion, showUnknownLocalizedDevices = false)
        }
        viewModel = getViewModel { MapCustomizationViewModel(mode, intent.getBooleanExtra("START_CUSTOMIZATION", false)) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MapEditFragment.newInstance(assetId, intent.getStringExtra("Robot_Name").orEmpty(), mapId, mapVersion))
                .commit()
        }
    }

    private fun push(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    private fun startFlow(flow: SmartMapsOnboardingFlow) = startFlow(flow.flowId)

    private fun startFlow(flowId: String) = startActivity(SmartMapsOnboardingActivity.createIntent(this, assetId, flowId))

    override fun onBack() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    override fun onBackToStart() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun exitScreen() = finish()

    override fun onNameMap(rendererViewId: String?) =
        push(FloorNameListFragment.newInstance(assetId, rendererViewId.orEmpty(), FloorNameListFragment.Mode.Name))

    override fun onRenameMap(rendererViewId: String?) =
        push(FloorNameListFragment.newInstance(assetId, rendererViewId.orEmpty(), FloorNameListFragment.Mode.Rename))

    override fun onSetupIntro(introId: String?) {
        introId?.let { startFlow(it) }
    }

    override fun onSetupComplete(assetId: String, mapName: String?) = finish()

    override fun onMapTroubleshooting(assetId: String, mapId: String, mapVersion: String?, learningPercentage: Int, rendererViewId: String?) =
        startFlow(SmartMapsOnboardingFlow.MAPPING_TIPS)

    override fun onMappingRunOnboarding(assetId: String) = startFlow(SmartMapsOnboardingFlow.MAPPING_RUN)

    override fun onMappingRunOnboardingAfterMapDeletion() {
        startFlow(SmartMapsOnboardingFlow.MAPPING_RUN)
        finish()
    }

    override fun onDeleteMapOnboarding() = startFlow(SmartMapsOnboardingFlow.DELETE_MAP)

    override fun showMapLooksWrongPopup() {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.maps_edit_map), getString(R.string.maps_delete_map))) { _, which ->
                viewModel.mapLooksWrongActionClick(isDeleteMap = which == 1)
            }
            .show()
    }

    override fun onCustomRegionName() = push(DuplicateRegionNameFragment.newInstance(assetId))

    override fun onCustomRegionType() = push(CustomRegionTypeListFragment.newInstance(assetId))

    override fun onRegionNameValid(regionName: String, regionType: RegionType) {
        viewModel.sendLabelRegionCommand(regionName, regionType)
        onBackToStart()
    }

    override fun onRegionNameCustom(usedRoomNames: List<String>) = onCustomRegionName()

    override fun onCleanZoneName() = push(ZoneNamingFlowFragment.newInstance(assetId))

    /** Tells the recommendation component that started this screen the result, then closes; an editor
     *  not opened for a recommendation stays (a tool's cancel returns to it). */
    override fun onKozRecommendationResult(result: String, payload: String?) {
        if (intent.getStringExtra("KOZ_REC_PAYLOAD") == null) return
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("com.ixvetix.ui.event.delegate")
                .putExtra("UI_COMPONENT_TYPE", intent.getStringExtra("UI_COMPONENT_TYPE"))
                .putExtra("UI_DELEGATE_EVENT_TYPE", result)
                .putExtra("UI_COMPONENT_DONE_PAYLOAD", payload)
        )
        finish()
    }

    override fun onCBORecommendationDismiss() = finish()

    override fun onStartWaypointCoordinator(waypointInfo: SelectedWaypointInfo, completionDelegate: CoordinatorCompletionDelegate, rename: Boolean) {
        Log.d(TAG, "Waypoint coordinator requested for $waypointInfo")
    }

    override fun onCoordinatorComplete(coordinator: CoreCoordinator, result: CoordinatorCompletionResult) {
        Log.d(TAG, "Coordinator complete: $result")
    }

    companion object {
        private const val TAG = "NativeMapCustomization"
    }
}
