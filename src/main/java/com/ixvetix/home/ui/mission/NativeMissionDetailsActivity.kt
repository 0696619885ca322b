/*
 * Shows one mission's details. The view model's state picks the fragment for the main container
 * and whether the bottom sheet shows, and its commands open map customization or a delete-schedule
 * warning. The four map and sheet view models are created in the activity's scope in onCreate, so
 * the child fragments share them. Once the map renderer id is set, the obstacle report goes into
 * the sheet. The review, follow-up and tidy-up screens stack over the content under one back stack
 * name, so they can be closed together.
 */
package com.ixvetix.home.ui.mission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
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
import com.ixvetix.maps.ui.odoa.ObstacleReviewFollowUpFragment
import com.ixvetix.maps.ui.odoa.ObstacleReviewFragment
import com.ixvetix.maps.ui.odoa.TidyUpSummaryFragment
import com.ixvetix.maps.ui.odoa.report.MissionObstacleReportFragment

/**
 * The details of one mission (ASSET_ID, MISSION_ID, optional UI_COMPONENT_TYPE): the mission map
 * that MissionDetailsViewModel settles on, or the screen that says why there is none, with the
 * mission's bottom sheet below. The sheet holds the mission's obstacle report; reviewing the
 * obstacles, the review's follow-up and the tidy-up summary open over the whole screen.
 */
class NativeMissionDetailsActivity : BaseFragmentActivity(),
    MissionObstacleReportFragment.ObstacleReportActionHandler,
    ObstacleReviewFragment.ObstacleReviewActionHandler,
    ObstacleReviewFollowUpFragment.ObstacleReviewFollowUpActionHandler,
    TidyUpSummaryFragment.TidyUpSummaryActionHandler {

    private lateinit var binding: ActivityNativeMissionDetailsBinding
    private lateinit var viewModel: MissionDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is finishing after the base setup, the rest of onCreate is skipped, and
        // binding and viewModel stay unset.
        if (isFinishing) return
        binding = ActivityNativeMissionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val assetId = intent.getStringExtra("ASSET_ID").orEmpty()
        // A missing MISSION_ID reads as 0, and a missing ASSET_ID reads as an empty string.
        val missionId = intent.getIntExtra("MISSION_ID", 0)
        val componentType = intent.getStringExtra("UI_COMPONENT_TYPE")
        // The map fragments, the header and the bottom sheet take these from the activity's scope.
        viewModel = getViewModel { MissionDetailsViewModel(assetId, missionId, componentType) }
        // Made only to register them in the activity scope; the returned instances are not kept.
        getViewModel { MissionMapImageViewModel(assetId) }
        getViewModel { MissionMapUmfViewModel(assetId, missionId, componentType, false) }
        // The mission's sheet hears the same history and capabilities as this screen's view model.
        getViewModel { MissionBottomSheetViewModel(assetId, missionId) }

        // Each new state is rendered again with the ids read from the intent.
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
        // The report reads the obstacles of the map's renderer view, so it comes once that is set.
        getViewModel<MissionMapUmfViewModel>().let { umf ->
            umf.flowRenderIdSet.observe(this) { if (it) showObstacleReport(assetId, missionId, umf.rendererViewId) }
        }
        // The history is fetched only on a fresh start, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) viewModel.fetchMissionHistory()
    }

    private fun render(assetId: String, missionId: Int, state: ViewState) {
        // Any other state yields null and leaves the fragment currently in the container in place.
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
        // Each rendered state replaces the main fragment, even when the new one is of the same
        // kind.
        fragment?.let { supportFragmentManager.beginTransaction().replace(R.id.container, it).commit() }
        // A state without the sheet hides the container but keeps the fragment inside it.
        binding.missionDetailsBottomSheetContainer.visibility = if (state.showBottomSheet) View.VISIBLE else View.GONE
        // The sheet fragment is added only once. Later states only show or hide its container, so
        // the report inside it survives.
        if (state.showBottomSheet && supportFragmentManager.findFragmentById(R.id.missionDetailsBottomSheetContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.missionDetailsBottomSheetContainer, MissionDetailsBottomSheetFragment.newInstance(assetId, missionId))
                .commit()
        }
    }

    /**
     * If the sheet fragment is not in its container yet, the report is not shown.
     */
    private fun showObstacleReport(assetId: String, missionId: Int, viewId: String) {
        (supportFragmentManager.findFragmentById(R.id.missionDetailsBottomSheetContainer) as? MissionDetailsBottomSheetFragment)
            ?.displayChildFragment(
                MissionObstacleReportFragment.newInstance(assetId, viewId, missionId),
                MissionDetailsBottomSheetFragment.ChildFragmentLocation.ObstacleReview
            )
    }

    /**
     * android.R.id.content covers the whole window, so each review screen sits over the map and
     * the sheet. Every one is pushed under REVIEW_SCREENS.
     */
    private fun showReviewScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(REVIEW_SCREENS)
            .commit()
    }

    /** Closes the review's screens; the report below takes the view model's states again. */
    private fun closeReviewScreens() {
        // Inclusive pops the first entry with that name and every entry above it. After review,
        // follow-up and tidy-up have been opened, all three close at once.
        supportFragmentManager.popBackStack(REVIEW_SCREENS, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        (supportFragmentManager.findFragmentById(R.id.missionDetailsBottomSheetContainer)
            ?.childFragmentManager?.findFragmentById(R.id.obstacleReportContent) as? MissionObstacleReportFragment)
            ?.onFragmentShownAgain()
    }

    private fun goHome() {
        AppUIComponentBridge.getInstance().goToCleanScreen(this)
        // Finishes after asking the bridge for the clean screen, so this activity is not left
        // beneath it.
        finish()
    }

    // Nothing calls it.
    override fun promptOptInToReviewObstacles(assetId: String) = Unit

    override fun startMapCustomization(assetId: String, mapId: String, mapVersion: String) =
        MapsActivityLauncher.launchMapsCustomization(this, assetId, mapId, mapVersion, false)

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it.
     */
    override fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * This is the first review screen. The follow-up and the tidy-up summary stack above it under
     * the same name.
     */
    override fun reviewObstacles(assetId: String, missionId: Int, viewId: String) =
        showReviewScreen(ObstacleReviewFragment.newInstance(assetId, missionId, viewId))

    override fun backFromObstacleReview(assetId: String, missionId: Int, viewId: String) = closeReviewScreens()

    override fun toReviewComplete(assetId: String, missionId: Int, viewId: String, obstaclesInitialSelectionJson: String) =
        showReviewScreen(ObstacleReviewFollowUpFragment.newInstance(assetId, missionId, viewId, obstaclesInitialSelectionJson))

    /**
     * Back from the follow-up also closes the review, not only the follow-up.
     */
    override fun backFromReviewFollowup(assetId: String, missionId: Int) = closeReviewScreens()

    /**
     * Both home actions finish this activity after going to the clean screen.
     */
    override fun toHomeFromReviewFollowup(assetId: String, missionId: Int) = goHome()

    override fun toTidyUpFromReviewFollowup(assetId: String, missionId: Int, viewId: String, userChoice: String) =
        showReviewScreen(TidyUpSummaryFragment.newInstance(assetId, missionId, viewId, userChoice))

    override fun toHomeFromTidyUpSummary(assetId: String, missionId: Int) = goHome()

    /** Back to the review's follow-up, which opened the summary. */
    override fun backFromTidyUpSummary(assetId: String, missionId: Int) = supportFragmentManager.popBackStack()

    companion object {
        // The back stack name that all review screens share, so closeReviewScreens can pop them
        // together.
        private const val REVIEW_SCREENS = "reviewScreens"
    }
}
