/*
 * Runs a three-stage survey screen (primer, survey, finish) driven by a PartHealthSurveyViewModel
 * that the shared factory creates under a scope id. onCreateView obtains the view model, and
 * onViewCreated wires the three views and their buttons to view model actions. onStart registers
 * the action handler before calling initialize, and onStop unregisters it. On each state change
 * the handler shows one of the three views, and entering "Survey" puts a CommonSurveyFragment with
 * the same scope into the child container. When the view model completes, the completion callback
 * ends the current navigation flow and, only when a scope was passed in, also updates a
 * RobotHealthViewModel or ends the RobotHealth flow.
 */
package com.ixvetix.home.coaching.parthealthsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PartHealthSurveyViewModel
import com.ixvetix.core.RobotHealthViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.coaching.commonsurvey.CommonSurveyFragment
import com.ixvetix.home.coaching.commonsurvey.SurveyTransitionView

class PartHealthSurveyFragment : BaseUIComponentFragment() {

    /**
     * Both arguments are set only through newInstance.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var _scopeId: String by FragmentArgumentDelegate()

    /**
     * Falls back to VIEW_MODEL_SCOPE when no scope was given, so newInstance(id, "") uses
     * "PartHealthSurvey". _scopeId itself stays empty, and the completion callback checks that to
     * skip the RobotHealth steps.
     */
    private val scopeId: String
        get() = if (_scopeId.isEmpty()) VIEW_MODEL_SCOPE else _scopeId

    private val DEFAULT_STATE = "DEFAULT_VIEW_STATE"
    private lateinit var viewModel: PartHealthSurveyViewModel
    private val actionHandler = ViewModelActionHandler()
    private val completionCallback = ViewModelCompletionCallback()

    private lateinit var primerView: SurveyTransitionView
    private lateinit var surveyView: FragmentContainerView
    private lateinit var finishView: SurveyTransitionView

    companion object {
        private const val VIEW_MODEL_SCOPE = "PartHealthSurvey"

        fun newInstance(assetId: String, scopeId: String): PartHealthSurveyFragment {
            val partHealthSurveyFragment = PartHealthSurveyFragment()
            partHealthSurveyFragment.assetId = assetId
            partHealthSurveyFragment._scopeId = scopeId
            return partHealthSurveyFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the factory returns null or another type. The completion callback passed here
        // is how the view model later reports that the survey was submitted or closed.
        viewModel = (viewModelFactory.createViewModel(PartHealthSurveyViewModel.getTypeName(), scopeId, arrayListOf(assetId), DEFAULT_STATE, completionCallback) as? PartHealthSurveyViewModel)
            ?: throw IllegalArgumentException("Cannot get PartHealthSurveyViewModel")

        return inflater.inflate(R.layout.fragment_part_health_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onStart() {
        super.onStart()
        // Registered before initialize so the handler is already in place when initialization
        // starts.
        viewModel.registerObserver(actionHandler)
        viewModel.initialize()
    }

    override fun onStop() {
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onBackPressed(): Boolean {
        // Back is forwarded to the component event delegate as BACK_PRESSED instead of popping the
        // fragment. The press is consumed even when no delegate is set.
        mComponentEventDelegate?.onEvent(
            mComponent,
            "BACK_PRESSED",
            ""
        )
        // Return true to indicate that we handled the event
        return true
    }

    override fun onDestroyView() {
        // Uses the same type name and resolved scope as onCreateView, so the call targets the
        // instance created there.
        viewModelFactory.destroyViewModel(PartHealthSurveyViewModel.getTypeName(), scopeId)
        super.onDestroyView()
    }

    private fun setupView(view: View) {
        primerView = getViewOrError(view, R.id.primerView)
        primerView.closeAction = { viewModel.closePressed() }
        primerView.videoResId = R.raw.part_health_survey_primer
        primerView.header = DynamicResourcesUtils.getString(requireContext(), "part_health_survey_primer_title",assetId)
        primerView.body = DynamicResourcesUtils.getString(requireContext(), "part_health_survey_primer_desc", assetId)
        // An unresolved label becomes an empty string. The click goes to the view model, and the
        // view model's next state change swaps the visible view.
        primerView.actionButtonDescriptor = Pair(DynamicResourcesUtils.getString(requireContext(), "take_survey") ?: "") { viewModel.startSurveyPressed() }

        surveyView = getViewOrError(view, R.id.surveyView)

        finishView = getViewOrError(view, R.id.finishView)
        finishView.videoResId = R.raw.common_survey_finish
        finishView.header = DynamicResourcesUtils.getString(requireContext(), "part_health_survey_finish_title", assetId)
        finishView.body = DynamicResourcesUtils.getString(requireContext(), "part_health_survey_finish_desc", assetId)
        finishView.actionButtonDescriptor = Pair(DynamicResourcesUtils.getString(requireContext(), "got_it_without_exclamation") ?: "") { viewModel.finishPressed() }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val state = viewModel.currentState()
            // A configuration other than these three leaves every view's visibility unchanged.
            when (state.configuration) {
                "Primer" -> {
                    primerView.visibleOrGone(true)
                    surveyView.visibleOrGone(false)
                    finishView.visibleOrGone(false)
                }
                "Survey" -> {
                    // Every "Survey" state change commits a new CommonSurveyFragment, replacing
                    // any earlier one. commitAllowingStateLoss avoids the exception a normal
                    // commit throws when the state changes after the activity has saved its state.
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.surveyView,
                            CommonSurveyFragment.newInstance(assetId, state.surveyId, scopeId, PartHealthSurveyViewModel.getTypeName()))
                        .commitAllowingStateLoss()
                    primerView.visibleOrGone(false)
                    surveyView.visibleOrGone(true)
                    finishView.visibleOrGone(false)
                }
                "Finish" -> {
                    primerView.visibleOrGone(false)
                    surveyView.visibleOrGone(false)
                    finishView.visibleOrGone(true)
                }
            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        /**
         * A null result, or a code other than 1 or 2, takes neither branch and does nothing.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // 1: survey submitted, 2: survey closed
            when (completionResult?.resultCode()) {
                1 -> {
                    // When a scope was supplied, the RobotHealthViewModel registered under that
                    // same scope is told about the submission before the flow ends. Nothing is
                    // sent if that view model is missing or has another type.
                    if (_scopeId.isNotEmpty()) {
                        (viewModelFactory.getViewModel(RobotHealthViewModel.getTypeName(), scopeId) as? RobotHealthViewModel)
                            ?.partHealthSurveySubmitted()
                    }
                    getNavigator(requireActivity())?.finishCurrentFlow()
                }
                2 -> {
                    // If no navigator is found, closing does nothing. Otherwise this flow ends
                    // first, and the RobotHealth flow is ended as well only when a scope was
                    // supplied.
                    getNavigator(requireActivity())?.let {
                        it.finishCurrentFlow()
                        if (_scopeId.isNotEmpty()) {
                            it.finishFlow("RobotHealth")
                        }
                    }
                }
            }
        }
    }
}
