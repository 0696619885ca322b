/*
 * Shows one mission's report in a bottom sheet: the status, area, dirt count, run times, a pie
 * chart, who started the mission and an optional description. newInstance stores the asset and
 * mission ids. onCreateView inflates the sheet, and onViewCreated binds every view field.
 * onActivityCreated then builds an activity-scoped MissionBottomSheetViewModel, wires the sheet
 * callbacks and starts observing. Each emitted BottomSheetViewState passes through render, which
 * fills the views and hands the chart JSON to a WebView page. That JSON is held in chartJsonString
 * and pushed into the page both when loading finishes and whenever the sheet expands. The sheet's
 * collapsed height goes back to the parent fragment as a fragment result.
 */
package com.ixvetix.home.ui.mission

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.BottomSheetLayout
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.maps.ui.BaseViewModelFactory

class MissionDetailsBottomSheetFragment : IRobotBaseFragment() {

    /**
     * Read and written through FragmentArgumentDelegate. newInstance sets both values, and
     * onActivityCreated reads them only when it builds the view model.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    private var missionId by FragmentArgumentDelegate<Int>()

    /**
     * Nullable because it is assigned in onCreateView. Every later use goes through ?., so a call
     * made before inflation does nothing.
     */
    private var missionDetailsBottomSheet: BottomSheetLayout? = null

    private lateinit var piechartWebView: WebView
    private lateinit var helpContentText: CustomTextView
    private lateinit var completionStatusIcon: ImageView
    private lateinit var completionStatusText: CustomTextView
    private lateinit var areaCleanedValue: CustomTextView
    private lateinit var areaLabel: CustomTextView
    private lateinit var middleMissionContent: LinearLayout
    private lateinit var midMissionValue: CustomTextView
    private lateinit var midMissionLabel: CustomTextView
    private lateinit var runTimeValue: CustomTextView
    private lateinit var cleaningTypeLabel: CustomTextView
    private lateinit var timeSpentCleaningValue: CustomTextView
    private lateinit var timeSpentChargingValue: CustomTextView
    private lateinit var timeSpentChargingLabel: CustomTextView
    private lateinit var timeSpentPausedValue: CustomTextView
    private lateinit var timeSpentPausedLabel: CustomTextView
    private lateinit var cleaningPresetsText: CustomTextView
    private lateinit var startedByView: LinearLayout
    private lateinit var startedByText: CustomTextView
    private lateinit var startedByInitiatorText: CustomTextView
    private lateinit var viewInAppButton: CustomTextView
    private lateinit var descriptionText: CustomTextView
    private lateinit var descriptionSeparator: View

    /**
     * Holds the last non-empty chart JSON given to updateRuntimeChart. While it is empty, both the
     * expand listener and onPageFinished skip the loadChart call.
     */
    private var chartJsonString = ""
    private lateinit var viewModel: MissionBottomSheetViewModel

    /**
     * Names the containers displayChildFragment can fill. Each value maps to one layout id there.
     */
    enum class ChildFragmentLocation {
        ObstacleReview
    }

    companion object {
        /**
         * The parent registers under this request key and reads the Int height stored under
         * BUNDLE_KEY_BOTTOM_SHEET_HEIGHT.
         */
        const val REQUEST_KEY_BOTTOM_SHEET_HEIGHT = "requestKeyBottomSheetHeight"
        const val BUNDLE_KEY_BOTTOM_SHEET_HEIGHT = "bundleKeyBottomSheetHeight"

        /**
         * Both arguments are set inside apply, before the fragment is added, so they are in place
         * when onActivityCreated reads them.
         */
        fun newInstance(assetId: String, missionId: Int): MissionDetailsBottomSheetFragment {
            return MissionDetailsBottomSheetFragment().apply {
                this.assetId = assetId
                this.missionId = missionId
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_mission_details_bottom_sheet, container, false)

        missionDetailsBottomSheet = root.findViewById(R.id.missionDetailsBottomSheet)
        missionDetailsBottomSheet?.setCancelOnTouchOutside(false)

        return root
    }

    /**
     * Binds all the lateinit views. This must finish before render runs, and render is only
     * reached through observers started later in onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startedByView = view.getViewOrError(R.id.startedByView)
        startedByText = view.getViewOrError(R.id.startedByText)
        startedByInitiatorText = view.getViewOrError(R.id.startedByInitiatorText)
        viewInAppButton = view.getViewOrError(R.id.viewInAppButton)
        piechartWebView = view.getViewOrError(R.id.piechartWebView)
        descriptionText = view.getViewOrError(R.id.descriptionText)
        descriptionSeparator = view.getViewOrError(R.id.descriptionSeparator)
        completionStatusIcon = view.getViewOrError(R.id.completionStatusIcon)
        helpContentText = view.getViewOrError(R.id.helpContentText)
        areaCleanedValue = view.getViewOrError(R.id.areaCleanedValue)
        areaLabel = view.getViewOrError(R.id.areaLabel)
        completionStatusText = view.getViewOrError(R.id.completionStatusText)

        middleMissionContent = view.getViewOrError(R.id.middleMissionContent)

        midMissionLabel = view.getViewOrError(R.id.midMissionLabel)
        midMissionValue = view.getViewOrError(R.id.midMissionValue)

        cleaningTypeLabel = view.getViewOrError(R.id.cleaningTypeLabel)
        timeSpentCleaningValue = view.getViewOrError(R.id.timeSpentCleaningValue)

        timeSpentChargingLabel = view.getViewOrError(R.id.timeSpentChargingLabel)
        timeSpentChargingValue = view.getViewOrError(R.id.timeSpentChargingValue)

        timeSpentPausedLabel = view.getViewOrError(R.id.timeSpentPausedLabel)
        timeSpentPausedValue = view.getViewOrError(R.id.timeSpentPausedValue)
        cleaningPresetsText = view.getViewOrError(R.id.cleaningPresetsText)
        runTimeValue = view.getViewOrError(R.id.runTimeValue)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When this returns true, nothing below runs: no view model, listeners or observers are
        // set, so the views keep their inflated state.
        if (isAssetDataMissing()) return

        // The store belongs to the activity, so other fragments of the same activity get this same
        // instance. The factory lambda only runs when no instance exists yet, so ids from a later
        // fragment are ignored while an earlier model lives.
        viewModel = ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            MissionBottomSheetViewModel(assetId, missionId)
        }).get(MissionBottomSheetViewModel::class.java)

        // Expanded height wraps its content
        missionDetailsBottomSheet?.setExpandedHeight(WRAP_CONTENT)

        // Load the pie chart once the bottom sheet is expanded
        missionDetailsBottomSheet?.setOnStateChangeListener { _, newState ->
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // The JSON is put straight into the javascript: URL. Expanding the sheet again
                // calls loadChart again with the latest stored data.
                if (chartJsonString.isNotEmpty()) {
                    piechartWebView.loadUrl("javascript:loadChart($chartJsonString)")
                }
            }
        }

        // Report the collapsed height back to the parent fragment
        missionDetailsBottomSheet?.setCollapsedHeightListener { heightValue ->
            heightValue?.let {
                // A null height is skipped by let, and zero or negative heights are not reported,
                // so the parent only ever receives positive values.
                if(it <=0) return@let
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY_BOTTOM_SHEET_HEIGHT,
                    bundleOf(BUNDLE_KEY_BOTTOM_SHEET_HEIGHT to it))
            }
        }

        missionDetailsBottomSheet?.setBottomSheetListener(object : BottomSheetLayout.BottomSheetListener {
            override fun onSliding(bottomSheet: View, slideOffset: Float) {
                // Forwards the raw slide offset on every slide step, unchanged.
                viewModel.updateBottomSheetHeightProgress(slideOffset)
            }
        })

        bindToViewModel()

        // Registered on childFragmentManager, so only child fragments, such as one placed by
        // displayChildFragment, can send this result. It is also tied to the view lifecycle.
        childFragmentManager.setFragmentResultListener(
            "requestKeyExtendMissionReport",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey)  {
                "requestKeyExtendMissionReport" -> {
                    // A missing key reads as false, which leaves the sheet as it is.
                    val isExtend = result.getBoolean("bundleKeyIsExtend", false)
                    if (isExtend) {
                        missionDetailsBottomSheet?.expand()
                    }
                    // The listener is removed after the first result, whether it asked to expand
                    // or not. Any later results under this key are no longer handled here.
                    childFragmentManager.clearFragmentResultListener("requestKeyExtendMissionReport")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches only the collapsed-height callback, which calls parentFragmentManager. The
        // state, slide and result listeners set in onActivityCreated are left in place.
        missionDetailsBottomSheet?.setCollapsedHeightListener(null)
    }

    /**
     * Replaces whatever is currently in the mapped container. commit() schedules the transaction
     * instead of running it at once.
     */
    fun displayChildFragment(
        fragment: IRobotBaseFragment,
        location: ChildFragmentLocation
    ) {
        when (location) {
            ChildFragmentLocation.ObstacleReview -> {
                childFragmentManager.beginTransaction()
                    .replace(R.id.obstacleReportContent, fragment)
                    .commit()
            }
        }
    }

    /**
     * Both observers follow viewLifecycleOwner, so they stop when the view is destroyed. A null
     * view state is skipped. Any mapFocusedEvent emission collapses the sheet, and its value is
     * ignored.
     */
    private fun bindToViewModel() = with(viewModel) {
        bottomSheetViewState.observe(viewLifecycleOwner, Observer {
            it?.let { render(it) }
        })

        mapFocusedEvent.observe(viewLifecycleOwner, Observer {
            missionDetailsBottomSheet?.collapse()
        })
    }

    /**
     * For the help line, the first non-null of subtitle, error and dock-replacement error wins.
     * For example, a state carrying both a subtitle and an error shows only the subtitle, in heavy
     * style without underline. Both error kinds are shown underlined and route clicks to
     * onErrorMessageClicked.
     */
    private fun render(viewState: MissionBottomSheetViewModel.BottomSheetViewState) {
        completionStatusIcon.setImageResource(viewState.statusIconResourceId)
        completionStatusText.text = getString(viewState.statusTextResourceId)

        if (viewState.statusSubtitleResourceId != null) {
            helpContentText.visibility = View.VISIBLE
            helpContentText.setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
            // `and inv()` clears just the underline bit, while the error branches use `or` to set
            // it. All other paint flags are kept.
            helpContentText.paintFlags = helpContentText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            helpContentText.text = getString(viewState.statusSubtitleResourceId!!)
            helpContentText.setOnClickListener {
                viewModel.onAutomationInfoClicked()
            }
        } else if (viewState.errorStringResourceId != null) {
            helpContentText.visibility = View.VISIBLE
            helpContentText.paintFlags = helpContentText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            helpContentText.text = getString(
                viewState.errorStringResourceId!!,
                *viewState.errorStringArgs.toTypedArray()
            )
            helpContentText.setOnClickListener {
                viewModel.onErrorMessageClicked()
            }
        } else if (viewState.dockReplacementErrorStringId != null) {
            helpContentText.visibility = View.VISIBLE
            helpContentText.paintFlags = helpContentText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            helpContentText.text = IRUtils.processStringId(helpContentText.context, viewState.dockReplacementErrorStringId, null)
            helpContentText.setOnClickListener {
                viewModel.onErrorMessageClicked()
            }
        } else {
            helpContentText.visibility = View.GONE
        }

        areaCleanedValue.text = viewState.areaCovered
        // Value and unit are joined with no space, so "120" and the unit label become "120"
        // followed directly by the label.
        areaCleanedValue.contentDescription = viewState.areaCovered + getString(viewState.areaUnitLabelResId)
        areaLabel.text = String.format(getString(R.string.area_label), getString(viewState.areaUnitLabelResId))

        // When showDirtCountView is false, the whole middle block is hidden and its label and
        // value are left as they were.
        if (viewState.showDirtCountView) {
            middleMissionContent.visibility = View.VISIBLE

            midMissionLabel.text = getString(viewState.dirtCountLabelResId)
            midMissionValue.text = viewState.dirtCountValue.toString()
            midMissionValue.contentDescription =
                viewState.dirtCountValue.toString() + getString(viewState.dirtCountLabelResId)

            if (viewState.showDirtCountInfo) {
                midMissionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.icon_question_mark, 0
                )
                midMissionLabel.setOnClickListener {
                    viewModel.onDirtEventInfoClicked()
                }
            } else {
                // Removes the question-mark icon that the other branch adds.
                midMissionLabel.setCompoundDrawables(null, null, null, null)
            }
        } else {
            middleMissionContent.visibility = View.GONE
        }

        // Converted totalRunTime in minutes to "HH:mm"
        configureMissionDurationCell(viewState.totalRunTimeValue)

        // Every duration is passed to DateTimeUtils with the context, and each color string goes
        // through Color.parseColor, which throws IllegalArgumentException for text it cannot
        // parse.
        cleaningTypeLabel.text = getString(viewState.cleaningTimeLabelId)
        timeSpentCleaningValue.text =
            DateTimeUtils.getHoursMinutesString(viewState.cleaningTimeValue, requireContext())
        timeSpentCleaningValue.setTextColor(Color.parseColor(viewState.cleaningTimeColor))

        timeSpentPausedValue.text =
            DateTimeUtils.getHoursMinutesString(viewState.pausedTimeValue, requireContext())
        timeSpentPausedValue.setTextColor(Color.parseColor(viewState.pausedTimeColor))

        timeSpentChargingValue.text =
            DateTimeUtils.getHoursMinutesString(viewState.chargingTimeValue, requireContext())
        timeSpentChargingValue.setTextColor(Color.parseColor(viewState.chargingTimeColor))

        updateTeamingStatus(viewState.teamingText, viewState.cleaningPresetsTextResId)
        updateRuntimeChart(viewState.chartData)
        updateStartedBy(viewState.missionInitiatorSource, viewState.deepLinkUrls)
        updateDescription(viewState.descriptionTextResourceId, viewState.descriptionTextArgs)
    }

    /**
     * A non-null teamingText, even an empty one, is shown and ends the method early. Only a null
     * value hides the line.
     */
    private fun updateTeamingStatus(teamingText: String?, cleaningPresetsTextResId: Int?) {
        teamingText?.let {
            cleaningPresetsText.text = IRUtils.processStringId(context, it, null)
            cleaningPresetsText.visibility = View.VISIBLE
            return
        }
        cleaningPresetsText.visibility = View.GONE
    }

    /**
     * Takes minutes. For example, 135 gives hours 2 and minutes 15, shown as "02:15". The spoken
     * text is the plural hours phrase followed directly by the plural minutes phrase.
     */
    private fun configureMissionDurationCell(duration: Int) {
        val hours = duration / 60
        val minutes = duration % 60

        runTimeValue.text = String.format("%02d:%02d", hours, minutes)
        runTimeValue.contentDescription =
            resources.getQuantityString(R.plurals.time_hours, hours, hours) +
                    resources.getQuantityString(R.plurals.time_minutes, minutes, minutes)
    }

    /**
     * Empty data is logged and ignored, so the previous chart and the stored JSON stay as they
     * were. Any non-empty call stores the JSON and reloads the container page, which then draws
     * it.
     */
    private fun updateRuntimeChart(chartData: String) {
        if (chartData.isEmpty()) {
            Log.getGlobalLogger().e("MissionDetailsBottomShe", "onMissionRuntimeEChartEvent: Chart data is invalid!")
            return
        }

        // Keep report for pie chart to load it when bottom sheet state changes
        chartJsonString = chartData

        // The chart page is driven through javascript: URLs, which need JavaScript enabled.
        piechartWebView.settings.javaScriptEnabled = true

        // Consumes all touch events on the pie chart
        piechartWebView.setOnTouchListener { _, _ ->
            true
        }

        // onPageFinished reads chartJsonString when it fires, so data stored after the load
        // started is what gets drawn.
        piechartWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (chartJsonString.isNotEmpty()) {
                    piechartWebView.loadUrl("javascript:loadChart($chartJsonString)")
                }
            }
        }
        piechartWebView.loadUrl("file:///android_asset/www/charts/chart_container.html")
    }

    /**
     * The row starts hidden on every render, and the three texts start out of the accessibility
     * tree. Only a known source makes the row visible again. For example, "schedule" gets a name
     * but no deep link, so the combined spoken text goes on startedByText.
     */
    private fun updateStartedBy(missionInitiatorSource: String, deepLinkUrls: HashMap<String, String>) {

        startedByView.visibility = View.GONE

        val initiatorViewInApp: String = getString(R.string.mission_initiator_view_inApp)
        val initiatorStartedBy: String =
            getString(R.string.mission_initiator_started_by)

        // An unknown source maps to an empty name, which keeps the row hidden further down.
        var initiatorName: String = when (missionInitiatorSource) {
            "team" -> getString(R.string.mission_initiator_teaming)
            "tidy" -> getString(R.string.tidy_up)
            "alexa" -> "Alexa"
            "google" -> "Google"
            "siri" -> "Siri"
            "ifttt", "iftttc" -> getString(R.string.mission_initiator_automations)
            "rmtApp", "localApp" -> getString(R.string.mission_initiator_userInitiationFromApp)
            "alismart" -> "AliGenie"
            "manual" -> getString(R.string.mission_initiator_cleanButton)
            "schedule" -> getString(R.string.mission_initiator_schedule)
            else -> ""
        }

        // Only these three sources can have a link, and only when the map holds a non-empty URL
        // for that key.
        val initiatorDeepLinkUrl: String? = when (missionInitiatorSource) {
            "alexa" -> deepLinkUrls["alexa"]
            "google" -> deepLinkUrls["google"]
            "alismart" -> deepLinkUrls["alismart"]
            else -> null
        }

        startedByText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        startedByInitiatorText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        viewInAppButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        if (initiatorDeepLinkUrl.isNullOrEmpty()) {
            viewInAppButton.visibility = View.GONE
        } else {
            viewInAppButton.visibility = View.VISIBLE
            viewInAppButton.setOnClickListener {
                // Opens the link with ACTION_VIEW, letting the system choose the app that handles
                // the URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(initiatorDeepLinkUrl)))
            }
            viewInAppButton.contentDescription =
                "$initiatorStartedBy $initiatorName $initiatorViewInApp"
            viewInAppButton.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // do not show empty
        if (initiatorName.isNotEmpty()) {
            startedByView.visibility = View.VISIBLE
            startedByInitiatorText.text = initiatorName
            startedByText.text = initiatorStartedBy
            startedByText.visibility = View.VISIBLE

            // When the button is shown, it carries the full spoken sentence instead, so the text
            // is not also read out.
            if (viewInAppButton.visibility == View.GONE) {
                // Title + name --> Manual / Automation / Schedule etc
                startedByText.contentDescription = "$initiatorStartedBy $initiatorName"
                startedByText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    /**
     * A non-null id formats the text with args and shows both the text and the separator. A null
     * id hides both and leaves the old text in place.
     */
    private fun updateDescription(
        descriptionTextResourceId: Int?,
        args: List<String>
    ) = with(descriptionText) {

        descriptionTextResourceId?.let {
            text = getString(it, *args.toTypedArray())
        }

        visibleOrGone(descriptionTextResourceId != null)
        descriptionSeparator.visibleOrGone(descriptionTextResourceId != null)
    }
}
