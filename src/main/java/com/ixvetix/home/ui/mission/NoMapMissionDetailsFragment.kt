/*
 * Shows the details of one past mission for an asset that has no map: the start date and time, a
 * status block, a duration block, an optional dirt-detect count block and a "started by" block.
 * newInstance stores the arguments, and onViewCreated gets a view model scoped to the activity,
 * observes its view state and looks up the asset's history service. onStart and onStop register
 * and unregister a callback with that service. When mission details arrive,
 * setMissionDetailedHistory rebuilds the blocks and shows them as one list view. contentBlocksList
 * is shared by the view-state path and the history path, so the "started by" block only reaches
 * the screen with the next history update after it is added.
 */
package com.ixvetix.home.ui.mission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.core.HistoryUIService
import com.ixvetix.core.HistoryUIServiceData
import com.ixvetix.core.HistoryUIServiceState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotMissionHistoryCompletionStatus
import com.ixvetix.core.RobotMissionHistoryItem
import com.ixvetix.core.RobotMissionHistoryItemUtil
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.home.R
import com.ixvetix.home.databinding.FragmentMissionDetailsBinding
import com.ixvetix.home.history.HistoryInfoActivity
import com.ixvetix.home.model.RobotErrorCode
import com.ixvetix.home.model.RobotStatusResolver
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.StringFactory
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.HistoryServiceDataCallback
import com.ixvetix.maps.ui.isAlive
import com.ixvetix.maps.ui.mission.MapMissionHeaderFragment
import java.text.SimpleDateFormat

class NoMapMissionDetailsFragment: IRobotBaseFragment() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(assetId:String, missionId:Int, isIncludeHeader: Boolean = false) : NoMapMissionDetailsFragment {
            val fragment = NoMapMissionDetailsFragment()
            fragment.assetId = assetId
            fragment.missionId = missionId
            fragment.isIncludeHeader = isIncludeHeader

            return fragment
        }
    }

    private var assetId: String by FragmentArgumentDelegate()
    private var missionId: Int by FragmentArgumentDelegate()
    private var isIncludeHeader: Boolean by FragmentArgumentDelegate()
    /**
     * The same instance is registered in onStart and unregistered in onStop, so it is built once
     * here and never replaced. It carries this::isAlive along with the handler.
     */
    private val mHistoryUIServiceDataCallback = HistoryServiceDataCallback( this::isAlive, this::onHistoryUIServiceDataChanged)
    private lateinit var viewModel: MissionBottomSheetViewModel
    /**
     * Stays true until onViewCreated reads the asset's capability. It decides both whether a dirt
     * block is built and whether the help screen lists the dirt entry.
     */
    private var mIsDirtyCountSupported = true
    /**
     * Filled by updateStartedByInfoBlock and by the update methods below. After each rebuild any
     * kept "started by" block comes first, then status, duration and dirt.
     */
    private val contentBlocksList = mutableListOf<ContentBlockData>()
    private lateinit var binding: FragmentMissionDetailsBinding
    private lateinit var historyUIService: HistoryUIService
    private lateinit var contentBlocksContainer: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMissionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves viewModel, contentBlocksContainer and historyUIService
        // uninitialized, and no help click listener is set.
        if (isAssetDataMissing()) return

        // The view model is scoped to the activity, so the factory lambda runs only when the
        // activity holds no MissionBottomSheetViewModel yet. A model made earlier keeps the
        // assetId and missionId it was first built with.
        viewModel = ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            MissionBottomSheetViewModel(
                assetId = assetId,
                missionId = missionId
            )
        }).get(MissionBottomSheetViewModel::class.java)

        viewModel.bottomSheetViewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState != null) {
                updateStartedByInfoBlock(viewState)
            }
        })

        contentBlocksContainer = view.findViewById(R.id.elementsContainer)
        // On recreation the child fragment manager restores the header fragment itself, so the
        // header transaction below only runs on a first creation.
        val restoredFromSavedState = savedInstanceState != null
        val statusBarScrim = view.findViewById<View>(R.id.statusBarScrim)
        statusBarScrim.visibleOrGone(isIncludeHeader)
        // Initialize the status bar scrim height on every new view
        if (isIncludeHeader) statusBarScrim.setHeightToSystemWindowTopInsetAsync()
        if (isIncludeHeader && !restoredFromSavedState) {
            // Create and add the header fragment
            childFragmentManager.beginTransaction()
                .replace(R.id.headerContainer, MapMissionHeaderFragment.newInstance(false, false))
                .commit()
        }

        // Read once per view. The result is used later by history updates and by the help screen.
        mIsDirtyCountSupported = AssetCapabilityUtils.canPMIAssetSupportDirt(IRUtils.getPMIAssetInfo(assetId))
        historyUIService = RegistryService.getInstance().getHistoryUIService(assetId)
        binding.historyHelp.setOnClickListener {
            historyHelpClicked();
        }
    }

    /**
     * Only adds a block to the list and touches no views. The block appears once
     * setMissionDetailedHistory next builds the list view. No block is added when the source maps
     * to no text.
     */
    private fun updateStartedByInfoBlock(viewState: MissionBottomSheetViewModel.BottomSheetViewState) {
        val missionInitiatorSource = viewState.missionInitiatorSource
        val deepLinkUrls = viewState.deepLinkUrls
        val initiator = updateMissionInitiator(missionInitiatorSource)
        val navigationURL = updateNavigationURL(missionInitiatorSource, deepLinkUrls)
        if (initiator.isNotEmpty()) {
            val startedByInfoBlock = createStartedByContentBlockData(initiator, navigationURL)
            contentBlocksList.add(startedByInfoBlock)
        }
    }

    /**
     * Maps the mission initiator source to the text shown to the user.
     * Unknown sources map to an empty string.
     */
    private fun updateMissionInitiator(missionInitiatorSource: String): String {
        return when (missionInitiatorSource) {
            "google" -> "Google"
            "siri" -> "Siri"
            "alexa" -> "Alexa"
            "alismart" -> "AliGenie"
            "ifttt" -> getString(R.string.mission_initiator_automations)
            "iftttc" -> getString(R.string.mission_initiator_automations)
            "schedule" -> getString(R.string.mission_initiator_schedule)
            "team" -> getString(R.string.mission_initiator_teaming)
            "rmtApp" -> getString(R.string.mission_initiator_userInitiationFromApp)
            "localApp" -> getString(R.string.mission_initiator_userInitiationFromApp)
            "manual" -> getString(R.string.mission_initiator_cleanButton)
            else -> ""
        }
    }

    /**
     * Only three sources can carry a link. A source missing from deepLinkUrls also gives null, and
     * the block then has no "view in app" button. For example, "alexa" returns
     * deepLinkUrls["alexa"], while "ifttt" returns null.
     */
    private fun updateNavigationURL(missionInitiatorSource: String, deepLinkUrls: HashMap<String, String>): String? {
        return when (missionInitiatorSource) {
            "alismart" -> deepLinkUrls["alismart"]
            "alexa" -> deepLinkUrls["alexa"]
            "google" -> deepLinkUrls["google"]
            else -> null
        }
    }

    private fun createStartedByContentBlockData(initiator: String, viewInAppUrl: String?): ContentBlockData {
        val header = getString(R.string.mission_initiator_started_by_non_mapping)
        // A null or empty URL gives neither button text nor a handler. Both values are chosen by
        // the same test, so a button never lacks its action.
        val moreButtonText: String? = if(viewInAppUrl.isNullOrEmpty()) null else getString(R.string.mission_initiator_view_inApp)
        val requestedActionHandler: ContentBlockActionHandler?
        requestedActionHandler = if (viewInAppUrl.isNullOrEmpty()) {
            null
        }
        else {
            object: ContentBlockActionHandler {
                override fun onMoreClickAction() {
                    startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(viewInAppUrl)))
                }
            }
        }
        // With a link the text is the button text, a comma, then the accessibility_button string.
        // Without a link it is the accessibility_button string alone.
        val a11yText = (moreButtonText?.let { "$it, " } ?: "") + getString(R.string.accessibility_button)
        return ContentBlockData(
            title = header, // heading
            description = initiator, // detailsHeader
            moreButtonText = moreButtonText, // more
            actionHandler = requestedActionHandler, // more click action
            accessibilityDescriptor = AccessibilityDescriptor(description = a11yText)
        )
    }

    private fun historyHelpClicked() {
        // titles and descs are parallel: entry i of one pairs with entry i of the other. There are
        // three pairs, plus a fourth when dirt counting is supported.
        val titles = ArrayList<Int>()
        val descs = ArrayList<Int>()
        val assetInfo = IRUtils.getPMIAssetInfo(assetId)

        titles.add(R.string.duration)
        descs.add(StringFactory.getResourceId(assetInfo, StringFactory.ResId.job_details_duration_desc))

        titles.add(R.string.started)
        descs.add(StringFactory.getResourceId(assetInfo, StringFactory.ResId.job_details_started_desc))

        titles.add(R.string.status)
        descs.add(StringFactory.getResourceId(assetInfo, StringFactory.ResId.job_details_status_desc))

        if (mIsDirtyCountSupported) {
            titles.add(R.string.dirt_detect_count)
            // Unlike the other three descriptions, this one is a fixed resource and not chosen per
            // asset through StringFactory.
            descs.add(R.string.job_details_dirt_detect_count_desc)
        }

        startActivity(
            HistoryInfoActivity.createIntent(
                requireActivity(),
                assetId,
                titles,
                descs,
                false
        ))
    }

    /**
     * Registering in onStart and unregistering in onStop limits callbacks to the time the fragment
     * is started. A view made while asset data was missing has no history service, and hears none.
     */
    override fun onStart() {
        super.onStart()
        if (::historyUIService.isInitialized) historyUIService.registerUISubscriber(mHistoryUIServiceDataCallback)
    }

    override fun onStop() {
        super.onStop()
        if (::historyUIService.isInitialized) historyUIService.unregisterSubscriber(mHistoryUIServiceDataCallback)
    }

    internal fun onHistoryUIServiceDataChanged(serviceData: HistoryUIServiceData) {
        // Updates whose change list lacks MissionDetailedHistoryData are ignored. The details are
        // then looked up by this fragment's missionId.
        if (serviceData.stateChangelist.contains(HistoryUIServiceState.MissionDetailedHistoryData)) {
            val missionHistoryItem = serviceData.getMissionHistoryDetails(missionId)
            setMissionDetailedHistory(missionHistoryItem)
        }
    }

    private fun setMissionDetailedHistory(missionHistoryItem: RobotMissionHistoryItem) {
        val missionStartDate = RobotMissionHistoryItemUtil.makeStartDateForItem(missionHistoryItem)
        // SimpleDateFormat uses the default locale here. For example, a start at 14:05 on 3 March
        // formats as "March 3, 2:05 PM" in an English locale.
        val missionStartDescription = SimpleDateFormat("MMMM d, h:mm a").format(missionStartDate)
        binding.dateTimeView.text = missionStartDescription

        // A later update replaces the blocks and the view of the one before; a "started by" block
        // stays.
        val startedByHeader = getString(R.string.mission_initiator_started_by_non_mapping)
        // The "started by" block is recognised only by its title matching this header string.
        // Every other block is dropped, so each update starts from status again.
        contentBlocksList.retainAll { it.title == startedByHeader }
        binding.elementsContainer.removeAllViews()
        updateStatusInfoBlock(missionHistoryItem)
        updateDurationInfoBlock(missionHistoryItem)
        if (mIsDirtyCountSupported) {
            updateDirtCountInfoBlock(missionHistoryItem.numberOfDirtDetects)
        }
        // Each call builds a view from the blocks above, including a "started by" block if the
        // view state came first, and puts that view in the container.
        val contentBlocks = ContentBlockListData(contentBlocksList.toTypedArray())
        val contentBlocksView = ContentBlockListView.from(requireContext(), contentBlocks)
        binding.elementsContainer.addView(contentBlocksView)
    }

    /**
     * Adds the status block. It gets a "more" button only when the mission ended early for
     * do-not-disturb or return-home.
     */
    private fun updateStatusInfoBlock(missionHistoryItem: RobotMissionHistoryItem) {
        val header = getString(R.string.status)
        val statusDescription = getStatusDescription(missionHistoryItem)
        val requestedActionHandler: ContentBlockActionHandler?
        val missionCompletionStatus = missionHistoryItem.completionStatus
        // For DndEnd this gives the do-not-disturb title and "do_not_disturb". Every other status
        // except ReturnHomeEnd gives null, which means no button text and no handler.
        val moreInfo = updateEndedEarlyDescription(missionCompletionStatus)
        val moreString = moreInfo?.first
        val helpContentID = moreInfo?.second
        requestedActionHandler = if (helpContentID == null) {
            null
        }
        else {
            object: ContentBlockActionHandler {
                override fun onMoreClickAction() {
                    super.onMoreClickAction()
                    // viewModel is set here, because history callbacks only register when
                    // historyUIService was initialized, and that happens after viewModel in
                    // onViewCreated.
                    viewModel.showHelpContent(helpContentID)
                }
            }
        }
        contentBlocksList.add(
            ContentBlockData(
            title = header,
            description = statusDescription,
            moreButtonText = moreString,
            actionHandler = requestedActionHandler)
        )
    }

    private fun getStatusDescription(missionHistoryItem: RobotMissionHistoryItem): String {
        // Passes activity, which is nullable, rather than requireActivity().
        val completionStatusDesc = IRUtils.getCompletionStatusString(activity, missionHistoryItem.completionStatus)
        val errorCode = RobotErrorCode.get(missionHistoryItem.errorCode)
        // A code that RobotErrorCode.get does not know, and NO_ERROR too, are logged and give the
        // completion status alone.
        if (errorCode == null || errorCode == RobotErrorCode.NO_ERROR) {
            Log.getGlobalLogger().e("NoMapMissionDetailsFrag", "No RobotErrorCode defined "
                    + "for error/pause ID: " + missionHistoryItem.errorCode.toInt())
        } else {
            val pmiAssetInfo = IRUtils.getPMIAssetInfo(assetId)
            // When the resolver finds no error for this sku, the completion status is returned
            // without an error line.
            val error = RobotStatusResolver.getRobotError(errorCode, pmiAssetInfo.sku) ?: return completionStatusDesc
            // -1 marks an error with no history message. Otherwise the result is two lines, the
            // status and then the message, with the asset name filled into the message.
            if (error.historyErrorMessageResourceId != -1) {
                val errorDesc = resources.getString(error.historyErrorMessageResourceId, pmiAssetInfo.name)
                return "$completionStatusDesc\n$errorDesc"
            }
        }

        return completionStatusDesc
    }

    private fun updateEndedEarlyDescription(status: RobotMissionHistoryCompletionStatus): Pair<String, String>? {
        val moreString: String?
        val helpContentID: String?
        when (status) {
            RobotMissionHistoryCompletionStatus.DndEnd -> {
                moreString = getString(R.string.do_not_disturb_title)
                helpContentID = "do_not_disturb"
            }
            RobotMissionHistoryCompletionStatus.ReturnHomeEnd -> {
                moreString = getString(R.string.return_home_title)
                helpContentID = "automation_return_home"
            }
            else -> return null
        }

        return Pair(moreString, helpContentID)
    }

    private fun updateDurationInfoBlock(missionHistoryItem: RobotMissionHistoryItem): Boolean {
        val header = getString(R.string.duration)
        // Running, charging and paused minutes all count. For example, 30 + 10 + 5 gives 45, which
        // is passed to getHoursMinutesString.
        val totalMinutes = missionHistoryItem.minutesRunning + missionHistoryItem.minutesCharging + missionHistoryItem.minutesPaused
        val detailsHeader: String = DateTimeUtils.getHoursMinutesString(totalMinutes, requireContext())

        // Returns the list's add result. Callers ignore it.
        return contentBlocksList.add(ContentBlockData(
            title = header,
            description = detailsHeader
        ))
    }

    private fun updateDirtCountInfoBlock(dirtDetectCount: Int) {
        val header = getString(R.string.dirt_detect_count)
        // The count both picks the plural form and fills the string. For example, 1 uses the "one"
        // form and 3 the "other" form in English.
        val detailsHeader = resources.getQuantityString(
                R.plurals.generic_count_events,
                dirtDetectCount,
                dirtDetectCount)

        contentBlocksList.add(ContentBlockData(
            title = header,
            description = detailsHeader
        ))
    }
}
