package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.BaseFragmentActivity
import com.ixvetix.home.MapsActivityLauncher
import com.ixvetix.home.R
import com.ixvetix.home.databinding.ActivityNativeMissionDetailsBinding
import com.ixvetix.maps.ui.common.EventObserver
import com.ixvetix.maps.ui.getViewModel
import com.ixvetix.maps.ui.mission.MissionDetailsViewModel
import com.ixvetix.maps.ui.mission.MissionDetailsViewModel.Command
import com.ixvetix.maps.ui.mission.MissionDetailsViewModel.ViewState
import com.ixvetix.maps.ui.mission.MissionMapImageFragment
import com.ixvetix.maps.ui.mission.MissionMapImageViewModel
import com.ixvetix.maps.ui.mission.MissionMapUmfFragment
import com.ixvetix.maps.ui.mission.MissionMapUmfViewModel

/**
 * The details of one mission (ASSET_ID, MISSION_ID, optional UI_COMPONENT_TYPE): the mission map
 * that MissionDetailsViewModel settles on, or the screen that says why there is none, with the
 * mission's bottom sheet below.
 */
class NativeMissionDetailsActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityNativeMissionDetailsBinding
    private lateinit var viewModel: MissionDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        binding = ActivityNativeMissionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val assetId = intent.getStringExtra("ASSET_ID").orEmpty()
        val missionId = intent.getIntExtra("MISSION_ID", 0)
        val componentType = intent.getStringExtra("UI_COMPONENT_TYPE")
        // The map fragments, the header and the bottom sheet take these from the activity's scope.
        viewModel = getViewModel { MissionDetailsViewModel(assetId, missionId, componentType) }
        getViewModel { MissionMapImageViewModel(assetId) }
        getViewModel { MissionMapUmfViewModel(assetId, missionId, componentType, false) }
        // The mission's sheet hears the same history and capabilities as this screen's view model.
        getViewModel { MissionBottomSheetViewModel(assetId, missionId) }

        viewModel.viewState.observe(this) { render(assetId, missionId, it) }
        viewModel.command.observe(this, EventObserver { command ->
            when (command) {
                is Command.NavigateToMapCustomization ->
                    MapsActivityLauncher.launchMapsCustomization(this, assetId, command.mapId, command.mapVersion, false)
                is Command.ShowDeleteScheduleWarning -> AlertDialog.Builder(this)
                    .setMessage(DynamicResourcesUtils.getString(this, "pmap_delete_schedule_on_clean_map_to_smart_map_message"))
                    .setPositiveButton(android.R.string.ok) { _, _ -> command.action() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        })
        if (savedInstanceState == null) viewModel.fetchMissionHistory()
    }

    private fun render(assetId: String, missionId: Int, state: ViewState) {
        val fragment: Fragment? = when (state) {
            is ViewState.DetailsWithMapImage -> MissionMapImageFragment.newInstance(assetId, state.mapId)
            is ViewState.DetailsWithMapUmf ->
                MissionMapUmfFragment.newInstance(assetId, state.mapId, state.mapVersion, missionId, state.mapType)
            is ViewState.DetailsWithMapsDisabledPrivacyMessage -> MissionGoToMapPrivacyFragment.newInstance(assetId, false, false)
            is ViewState.DetailsWithMapsUnsupportedOtaRequired -> NoMissionMapAvailableFragment.newInstance(assetId, true)
            is ViewState.DetailsWithMapUnavailable -> NoMissionMapAvailableFragment.newInstance(assetId, false)
            is ViewState.DetailsWithoutMap -> NoMapMissionDetailsFragment.newInstance(assetId, missionId)
            else -> null
        }
        fragment?.let { supportFragmentManager.beginTransaction().replace(R.id.container, it).commit() }
        binding.missionDetailsBottomSheetContainer.visibility = if (state.showBottomSheet) View.VISIBLE else View.GONE
        if (state.showBottomSheet && supportFragmentManager.findFragmentById(R.id.missionDetailsBottomSheetContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.missionDetailsBottomSheetContainer, MissionDetailsBottomSheetFragment.newInstance(assetId, missionId))
                .commit()
        }
    }
}
