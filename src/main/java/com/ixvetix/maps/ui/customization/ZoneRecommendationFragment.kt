/*
 * Shows a single zone-recommendation card whose content and visibility follow the state of a
 * ZoneRecommendationViewModel. The host activity must be a MapCustomizationNavigator. The card is
 * built once per view in onActivityCreated. onStart renders the current state, subscribes to
 * changes and loads the view id. Each state change calls render, which switches on the state's
 * configuration string to toggle the card, the survey dialog and the loading indicator. Alerts and
 * loading go through the activity-scoped MapCustomizationViewModel, and completion result codes
 * are forwarded to the navigator.
 */
package com.ixvetix.maps.ui.customization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProviders

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ExpandableNotificationView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapFlowType
import com.ixvetix.core.ObservedZoneInfo
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SurveyAnswer
import com.ixvetix.core.SurveyQuestion
import com.ixvetix.core.ZoneRecommendationViewModel
import com.ixvetix.core.ZoneRecommendationViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.SurveySingleSelectionDialog
import com.ixvetix.maps.util.ViewModelConsumer

class ZoneRecommendationFragment : IRobotBaseFragment(), ViewModelConsumer<ZoneRecommendationViewModel, ZoneRecommendationViewState> {
    companion object {
        /**
         * Each value is assigned through its argument delegate, so callers should create the
         * fragment here rather than through the bare constructor.
         */
        fun newInstance(assetId: String, mapId: String, mapVersion: String, viewId: String, flowType: MapFlowType) = ZoneRecommendationFragment().apply {
            this.assetId = assetId
            this.mapId = mapId
            this.mapVersion = mapVersion
            this.viewId = viewId
            this.flowType = flowType
        }
    }

    /**
     * Created on first access with assetId and completionHandler, so assetId must already be set.
     * In practice the first access is the render in onStart.
     */
    override val viewModel by lazy { createViewModel(assetId, completionHandler) }
    /**
     * Overwritten in onActivityCreated with the string saved under the viewModelType key in
     * onSaveInstanceState. It falls back to "DEFAULT_VIEW_STATE" when nothing was saved.
     */
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"
    override val viewModelType: String
        get() = ZoneRecommendationViewModel.getTypeName()
    override val viewState: ZoneRecommendationViewState
        get() = viewModel.currentState()

    //Data
    private var assetId by FragmentArgumentDelegate<String>()
    private var mapId by FragmentArgumentDelegate<String>()
    private var mapVersion by FragmentArgumentDelegate<String>()
    private var viewId by FragmentArgumentDelegate<String>()
    private var flowType by FragmentArgumentDelegate<MapFlowType>()

    //Views
    private lateinit var container: FrameLayout
    /**
     * Nullable because onDestroyView clears it. The next initViews then builds a fresh card for
     * the new view hierarchy.
     */
    private var expandableCardView: ExpandableNotificationView? = null
    private var navigator: MapCustomizationNavigator? = null
    private var surveyDialog: SurveySingleSelectionDialog? = null

    //Handlers
    private var completionHandler = ZoneRecommendationCompletionHandler()
    private var actionHandler = ZoneRecommendationActionHandler()

    private inner class ZoneRecommendationCompletionHandler : CoreViewModelCompletionCallback() {
        // Only result codes 2 (go back) and 3 (dismiss the recommendation) are handled; any other
        // code is ignored. After onDetach the navigator is null, so these calls do nothing.
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when (completionResult.resultCode()) {
                2 -> navigator?.onBack()
                3 -> navigator?.onCBORecommendationDismiss()
            }
        }
    }

    private inner class ZoneRecommendationActionHandler : CoreViewModelCallback() {
        /**
         * Every change id, whatever it is, triggers a full re-render of the current state.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            updateState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_zone_recommendation, container, false)
        this.container = view.findViewById(R.id.containerZoneRecommendation)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MapCustomizationNavigator) {
            navigator = context
        } else {
            // Fails fast so that later navigator calls can rely on the host implementing the
            // interface.
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When asset data is missing, no card is built and the saved view-model state is not read
        // back.
        if (isAssetDataMissing()) return

        initViews()

        //restore view model state
        vmRestoreState = savedInstanceState?.getString(viewModelType)
                ?: "DEFAULT_VIEW_STATE"
    }

    override fun onStart() {
        super.onStart()

        // Renders before registering, so the view shows the current state at once rather than
        // waiting for the first change notification.
        updateState()

        //register views to view model
        viewModel.registerObserver(actionHandler)

        //process view after view model is ready
        if (viewId.isNotEmpty()) {
            // An empty viewId skips loading; the fragment then renders whatever state the view
            // model already holds.
            viewModel.load(viewId)
        }
    }

    override fun onStop() {
        // Mirrors the registration in onStart, so the handler receives no callbacks while the
        // fragment is stopped.
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        expandableCardView = null
        destroyViewModel()
    }

    override fun onDetach() {
        super.onDetach()
        navigator = null
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        // Stored under the view-model type name, which is the key onActivityCreated reads back.
        state.putString(viewModelType, viewModel.saveState())
    }

    private fun initViews() {
        if (expandableCardView == null) {
            // The main button deletes the previewed zone and the second button opens it for
            // editing. The cancel button is hidden.
            expandableCardView = ExpandableNotificationView.Builder(context)
                    .setMainButtonText(DynamicResourcesUtils.getString(requireContext(), "dismiss", assetId))
                    .setCardMargin(R.dimen.zero_margin)
                    .setHeaderTitleColor(R.color.text_light)
                    .setBodyTextDetailsColor(R.color.text_light)
                    .setBodyTextDescMinLines(2)
                    .setBodyTextDetailsMinLines(2)
                    .setMainButtonBackground(R.drawable.tiny_button_secondary)
                    .setButtonsTextStyle(R.style.TextStyle_Compact_Heavy_Primary)
                    .setOnMainClickListener { _, _ -> viewModel.deletePreviewZone() }
                    .setCancelButtonVisible(false)
                    .setSecondButtonText(DynamicResourcesUtils.getString(requireContext(), "edit_and_add", assetId))
                    .setSecondButtonBackground(R.drawable.tiny_button_primary)
                    .setSecondButtonTextStyle(R.style.TextStyle_Compact_Heavy_White)
                    .setSecondButtonVisible(true)
                    .setOnSecondClickListener { _, _ -> viewModel.customizePreviewZone() }
                    .create()
            // Starts hidden until render decides from the configuration whether the card should
            // show.
            setCardVisible(false)
            container.addView(expandableCardView)
        }
    }

    private fun updateState() {
        render(viewState)
    }

    override fun render(state: ZoneRecommendationViewState) {
        //update alerts
        if (viewState.alertText != null) {
            // The alert's argument list is spread into the format call. A null result becomes an
            // empty alert text.
            val text = DynamicResourcesUtils.getFormattedString(requireContext(), viewState.alertText.id, *(viewState.alertText.args.toTypedArray())) ?: ""
            // Accepted recommendations get a success alert and everything else an info alert. Both
            // go to the activity-scoped view model, which the activity's other fragments share.
            if (viewState.showRecommendationAccepted) {
                ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java).showSuccessSaveAlert(text, viewState.alertDurationMS)
            } else {
                ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java).showInfoAlert(text, viewState.alertDurationMS)
            }
        } else {
            // With no alert text in the state, any alert still on screen is cleared.
            ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java).clearAlerts()
        }
        //update displayed data from view model state
        when (this.viewState.configuration) {
            "Loading" -> {
                setCardVisible(false)
                surveyDialog?.dismiss()
                setLoadingVisible(true)
            }
            "RecommendationsList" -> {
                var isCardVisible = false
                // Short.MIN_VALUE (-32768) means no zone is previewed. For example, previewIndex
                // -32768 leaves the card hidden. Any other value is used directly as an index into
                // recommendedItems, and a null entry also hides the card.
                if (this.viewState.previewIndex != Short.MIN_VALUE.toInt()) {
                    val selectedData = this.viewState.recommendedItems[this.viewState.previewIndex]
                    if (selectedData != null) {
                        updateCardView(selectedData)
                        isCardVisible = true
                    }
                }
                setCardVisible(isCardVisible)

                setLoadingVisible(false)
            }
            "ShowRejectionSurvey" -> {
                // The card stays visible behind the rejection survey, so the user still sees which
                // zone the question is about.
                setCardVisible(true)
                showSurveyDialog(this.viewState.rejectionFeedbackData)
                setLoadingVisible(false)
            }
            "RecommendationsEditList" -> {
                // Unlike "Loading" and the fallback branch, this branch does not dismiss an open
                // survey dialog.
                setCardVisible(false)
                setLoadingVisible(false)
            }
            else -> {
                // Any unrecognised configuration hides the card, closes the survey and clears
                // loading.
                setCardVisible(false)
                surveyDialog?.dismiss()
                setLoadingVisible(false)
            }
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java).onLoadingShowRequired()
        } else {
            ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java).onLoadingHideRequired()
        }
    }

    private fun setCardVisible(isVisible: Boolean) {
        // Both the container and the card are toggled, so a gone container leaves no empty space.
        container.visibleOrGone(isVisible)
        expandableCardView?.visibleOrGone(isVisible)
    }

    private fun updateCardView(zoneInfo: ObservedZoneInfo) {
        // The same text id is passed as the lookup key and again as the last argument.
        val title = DynamicResourcesUtils.getString(requireContext(), zoneInfo.zoneTypeTextId, assetId, zoneInfo.zoneTypeTextId)
        val zoneName = DynamicResourcesUtils.getString(requireContext(), zoneInfo.zoneNameId, assetId, zoneInfo.zoneNameId)
        val icon = DynamicResourcesUtils.getImage(requireContext(), zoneInfo.zoneIconId)
        expandableCardView?.updateCardParams(title, zoneName, zoneInfo.zoneLocation, icon)
    }

    private fun showSurveyDialog(surveyData: SurveyQuestion?) {
        if (surveyData == null) {
            return
        }
        // Dismisses any earlier dialog first, so only the newest one is tracked in surveyDialog.
        surveyDialog?.dismiss()
        var questionText = DynamicResourcesUtils.getString(requireContext(), surveyData.valueId, assetId, surveyData.value)
                ?: ""
        // Each substitution key is replaced everywhere in the question text, one entry after
        // another. For example, an entry {"%zone%" → "Kitchen"} turns "Avoid %zone%?" into "Avoid
        // Kitchen?".
        surveyData.translationSubstitutions.entries.forEach { questionText = questionText.replace(it.key, it.value) }

        val title: String = DynamicResourcesUtils.getString(requireContext(), "rating_submit", assetId)
                ?: ""
        // Answers with type "hidden" are left out, and each remaining answer is shown by its
        // toString. A null answer list gives an empty option list.
        val options = ArrayList(surveyData.answers
                ?.asSequence()
                ?.filter { it.answerType != "hidden" }
                ?.map { it.toString() }
                ?.toList() ?: listOf())

        // A null selection just re-renders the current state. A real answer is wrapped by the
        // registry service into an answer item and submitted as rejection feedback.
        val listener: (SurveyAnswer?) -> Unit = {
            if (it == null) {
                updateState()
            } else {
                val answerItem = RegistryService.getInstance().createSurveyAnswerItem(it.answerId, it.value, it.valueId)
                viewModel.submitRejectSurvey(answerItem)
            }
        }

        // Closing or cancelling the dialog tells the view model to skip the survey.
        val cancelCallback: () -> Unit = {
            viewModel.skipRejectionSurvey()
        }

        val closeButtonDescription = DynamicResourcesUtils.getString(requireContext(), "accessibility_button_map_close")
        val dialog = SurveySingleSelectionDialog
                .newInstance(questionText, false, true, title,
                        null, options, assetId,
                        listener, cancelCallback, title,
                        null, closeButtonDescription)
        surveyDialog = dialog
        // The safe call covers newInstance returning null, in which case nothing is shown but
        // surveyDialog is still overwritten.
        dialog?.show(childFragmentManager, "SurveySingleSelectionDialog")
    }
}
