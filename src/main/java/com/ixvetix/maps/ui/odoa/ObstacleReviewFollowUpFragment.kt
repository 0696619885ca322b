/*
 * Shows a follow-up screen after an obstacle review, driven by an ObstacleReviewFollowUpViewModel
 * and sending navigation to the hosting activity. newInstance stores the arguments, and the view
 * model is built on first use with assetId and the completion callback. Each onResume registers
 * the state observer and calls load with userChoices, so every state change redraws the texts, the
 * tidy-up button and any alert. Clicks call view model actions, and the view model's completion
 * result code picks the navigator call. The host activity must implement
 * ObstacleReviewFollowUpActionHandler, and the view model state is saved and read back under the
 * viewModelType key.
 */
package com.ixvetix.maps.ui.odoa

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ObstacleReviewFollowUpViewModel
import com.ixvetix.core.ObstacleReviewFollowUpViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.ViewModelConsumer
import java.lang.ref.WeakReference

/**
 * Attaching this fragment to a context that does not implement ObstacleReviewFollowUpActionHandler
 * throws in onAttach.
 */
class ObstacleReviewFollowUpFragment : IRobotBaseFragment(),
    OnBackPressed,
    ViewModelConsumer<ObstacleReviewFollowUpViewModel, ObstacleReviewFollowUpViewState> {

    /**
     * These four values are fragment arguments set only by newInstance; all of them are passed on
     * unchanged to the navigator.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    private var missionId by FragmentArgumentDelegate<Int>()
    private var viewId by FragmentArgumentDelegate<String>()
    private var userChoices by FragmentArgumentDelegate<String>()

    private var statusBarScrim: View? = null
    private var close: ImageView? = null
    private var title: TextView? = null
    private var description: TextView? = null
    private var details: TextView? = null
    private var tidyUpButton: ButtonComponent? = null
    private var doneButton: ButtonComponent? = null

    /**
     * Held weakly and set to null in onDetach, so after detaching each navigator call through
     * get() does nothing.
     */
    private var navigator: WeakReference<ObstacleReviewFollowUpActionHandler>? = null

    private var followUpViewModel: ObstacleReviewFollowUpViewModel? = null

    /**
     * Built on first use, after the arguments are set and after viewModelCompletionCallback,
     * declared below, has been initialised. onDestroyView destroys and clears it, so a new view
     * builds a new one.
     */
    override val viewModel: ObstacleReviewFollowUpViewModel
        get() = followUpViewModel ?: createViewModel(assetId, viewModelCompletionCallback).also { followUpViewModel = it }

    override val viewModelType: String
        get() = ObstacleReviewFollowUpViewModel.getTypeName()

    /**
     * Keeps "DEFAULT_VIEW_STATE" unless a saved bundle holds a string under viewModelType.
     */
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"

    override val viewState: ObstacleReviewFollowUpViewState
        get() = viewModel.currentState()

    /**
     * Registered in onResume and removed in onPause, so render runs on state changes only while
     * the fragment is resumed.
     */
    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            render(viewState)
        }
    }

    /**
     * A null completion result is ignored, and a non-null one is handled only by its result code.
     */
    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { handleCompletionResult(completionResult.resultCode()) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ObstacleReviewFollowUpActionHandler) {
            navigator = WeakReference(context)
        } else {
            throw RuntimeException("Activity must implement ObstacleReviewFollowUpActionHandler")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the same key that onSaveInstanceState writes, falling back to the default state
        // when there is no bundle or no entry.
        vmRestoreState = savedInstanceState?.getString(viewModelType) ?: "DEFAULT_VIEW_STATE"

        val view = inflater.inflate(R.layout.fragment_obstacle_review_follow_up, container, false)

        statusBarScrim = view.findViewById(R.id.statusBarScrim)
        close = view.findViewById(R.id.review_followup_close)
        title = view.findViewById(R.id.review_followup_title)
        description = view.findViewById(R.id.review_followup_description)
        details = view.findViewById(R.id.review_followup_details)
        tidyUpButton = view.findViewById(R.id.review_followup_tidy)
        doneButton = view.findViewById(R.id.review_followup_done)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appContext = requireContext()

        statusBarScrim?.setHeightToSystemWindowTopInsetAsync()
        // The close icon and the done button both call close, and the view model's completion code
        // then decides where navigation goes.
        close?.setOnClickListener { viewModel.close() }
        tidyUpButton?.apply {
            text = DynamicResourcesUtils.getString(appContext, "tidy_up")
            setOnClickListener { viewModel.goToTidyUp() }
        }

        doneButton?.apply {
            text = DynamicResourcesUtils.getString(appContext, "im_done")
            setOnClickListener { viewModel.close() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, and passes the initial selection given to
        // newInstance.
        viewModel.registerObserver(viewModelCallback)
        viewModel.load(userChoices)
    }

    override fun onPause() {
        super.onPause()
        viewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // The view model is destroyed before the field is cleared, so the next read of viewModel
        // builds a new one.
        destroyViewModel()
        followUpViewModel = null
        super.onDestroyView()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If onDestroyView has already cleared the field, reading viewModel here builds a new view
        // model before saving its state.
        outState.putString(viewModelType, viewModel.saveState())
    }

    /**
     * Always consumes the back press; leaving the screen waits for the view model's completion
     * result.
     */
    override fun onBackPressed(): Boolean {
        viewModel.close()
        return true
    }

    override fun render(state: ObstacleReviewFollowUpViewState) {
        title?.let { titleView ->
            val appContext = requireContext()
            // When args is null, orEmpty gives an empty array, so the string is formatted with no
            // arguments.
            val text = DynamicResourcesUtils.getFormattedString(
                appContext,
                state.titleText.id,
                *state.titleText.args?.toTypedArray().orEmpty()
            )

            titleView.text = text
        }

        description?.let { descriptionView ->
            val appContext = requireContext()
            val text = DynamicResourcesUtils.getFormattedString(
                appContext,
                state.descriptionText.id,
                *state.descriptionText.args?.toTypedArray().orEmpty()
            )

            descriptionView.text = text
        }

        details?.let { detailsView ->
            val appContext = requireContext()
            detailsView.text = DynamicResourcesUtils.getFormattedString(
                appContext,
                state.actionDetailsText.id,
                *state.actionDetailsText.args?.toTypedArray().orEmpty()
            )
        }

        // Visibility and enabled state come from separate flags, so the button can be visible but
        // disabled.
        tidyUpButton?.visibleOrGone(state.allowTidyUp)
        tidyUpButton?.isEnabled = state.enableTidyUp

        // The dialog is shown on every render whose state holds an alert, and its buttons forward
        // to the view model's alert actions.
        state.alertDialog?.let {
            showAlertDialog(
                it,
                { viewModel.alertPositiveAction() },
                { viewModel.alertNegativeAction() })
        }
    }

    private fun handleCompletionResult(resultCode: Int) {
        // Results that arrive while the fragment is not fully added are dropped rather than
        // navigating.
        if (!isFullyAddedToActivity()) return

        // Result codes map as follows: 1 goes back, 2 opens tidy-up, 3 goes home, and any other
        // code does nothing; only code 2 also forwards viewId and userChoices.
        when (resultCode) {
            1 -> {
                navigator?.get()?.backFromReviewFollowup(assetId, missionId)
            }
            2 -> {
                navigator?.get()?.toTidyUpFromReviewFollowup(assetId, missionId, viewId, userChoices)
            }
            3 -> {
                navigator?.get()?.toHomeFromReviewFollowup(assetId, missionId)
            }
            else -> {
                // no matching result for handling
            }
        }
    }

    /**
     * Contract the host activity must implement; each method receives the asset and mission ids
     * from the fragment arguments.
     */
    interface ObstacleReviewFollowUpActionHandler {
        fun backFromReviewFollowup(assetId: String, missionId: Int)
        fun toHomeFromReviewFollowup(assetId: String, missionId: Int)
        fun toTidyUpFromReviewFollowup(
            assetId: String,
            missionId: Int,
            viewId: String,
            userChoice: String
        )
    }

    companion object {
        /**
         * initialSelection is stored as userChoices, which is later passed to load and to
         * toTidyUpFromReviewFollowup.
         */
        fun newInstance(
            assetId: String,
            missionId: Int,
            viewId: String,
            initialSelection: String
        ): ObstacleReviewFollowUpFragment {
            return ObstacleReviewFollowUpFragment().apply {
                this.assetId = assetId
                this.missionId = missionId
                this.viewId = viewId
                this.userChoices = initialSelection
            }
        }
    }
}
