/*
 * Renders a survey one question at a time from a CommonSurveyViewModel's state and sends the
 * user's taps back to that view model. onCreateView creates the view model and may look up a
 * BaseSurveyViewModel to notify on completion. onViewCreated binds the views, then onStart
 * registers the observer and calls initialize(surveyId). Each state change switches between the
 * loading, ready and error layouts. In the ready layout, a changed question id rebuilds the answer
 * rows with delayed fades, while the same id only rebinds the existing rows, and completion result
 * codes 1 and 2 are passed on to the optional BaseSurveyViewModel.
 */
package com.ixvetix.home.coaching.commonsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.BaseSurveyViewModel
import com.ixvetix.core.CommonSurveyAnswer
import com.ixvetix.core.CommonSurveyViewModel
import com.ixvetix.core.CommonSurveyViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonSurveyFragment : IRobotBaseFragment() {

    companion object {
        /**
         * Null callback arguments are stored as empty strings, which onCreateView reads as meaning
         * there is no completion target.
         */
        fun newInstance(assetId: String, surveyId: String, completionCallbackScope: String? = null, completionCallbackTypename: String? = null) = CommonSurveyFragment().apply {
            this.assetId = assetId
            this.surveyId = surveyId
            this.completionCallbackScope = completionCallbackScope ?: ""
            this.completionCallbackTypename = completionCallbackTypename ?: ""
        }

        /**
         * The same scope is used to create the view model in onCreateView and to destroy it in
         * onDestroyView, so both calls refer to one instance.
         */
        private const val VIEW_MODEL_SCOPE = "CommonSurveyFragment"
    }

    // region Private Properties

    private lateinit var viewModel: CommonSurveyViewModel
    /**
     * Stays null unless both callback arguments are non-empty and the factory returns a
     * BaseSurveyViewModel for them.
     */
    private var baseSurveyViewModel: BaseSurveyViewModel? = null
    private var assetId: String by FragmentArgumentDelegate()
    private var surveyId: String by FragmentArgumentDelegate()
    /**
     * An empty value here or in completionCallbackTypename disables completion forwarding.
     */
    private var completionCallbackScope: String by FragmentArgumentDelegate()
    private var completionCallbackTypename: String by FragmentArgumentDelegate()
    /**
     * Registered in onStart and unregistered in onStop, so view updates arrive only while the
     * fragment is started.
     */
    private val viewStateObserver = CommonSurveyViewStateObserver()
    /**
     * Passed to the factory when the view model is created, and receives that view model's
     * completion results.
     */
    private val completionCallback = ViewModelCompletionCallback()
    private lateinit var questionTitle: CustomTextView
    private lateinit var questionSubtitle: CustomTextView
    private lateinit var actionButton: ButtonComponent
    private lateinit var answersContainer: LinearLayout
    private lateinit var loadingOverlay: ProgressBar
    private lateinit var surveyContentLayout: LinearLayout
    private lateinit var questionIcon: ImageView
    private lateinit var errorView: SurveyTransitionView
    /**
     * Id of the question last rendered. Comparing against it decides whether a Ready state
     * rebuilds the answers or only rebinds them.
     */
    private var currentQuestionId: String = ""
    /**
     * Milliseconds, set from integer resources in onViewCreated. Answers and the icon appear
     * waitAnimationDuration + appearAnimationDuration after a new question.
     */
    private var appearAnimationDuration: Long = 0
    private var waitAnimationDuration: Long = 0
    /**
     * Pixel gap placed above every answer row except the first.
     */
    private var answersMargin: Int = 0
    private lateinit var selectMultipleAnswersLabel: CustomTextView

    // endregion

    // region Fragment Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the factory's result is not a CommonSurveyViewModel, so the lateinit field is
        // set before onStart or any listener can use it.
        viewModel = viewModelFactory.createViewModel(CommonSurveyViewModel.getTypeName(), VIEW_MODEL_SCOPE,
                arrayListOf(assetId), "DEFAULT_VIEW_STATE", completionCallback) as? CommonSurveyViewModel
                ?: throw IllegalArgumentException("Cannot get CommonSurveyViewModel")
        // Both values must be non-empty. Otherwise baseSurveyViewModel stays null and completion
        // results are dropped.
        if (completionCallbackScope.isNotEmpty() && completionCallbackTypename.isNotEmpty()) {
            baseSurveyViewModel = viewModelFactory.getViewModel(completionCallbackTypename, completionCallbackScope) as? BaseSurveyViewModel
        }
        return inflater.inflate(R.layout.fragment_common_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The durations are read before setupView, because the listeners and animations set up
        // later depend on them.
        appearAnimationDuration = resources.getInteger(R.integer.animation_timing_long).toLong()
        waitAnimationDuration = resources.getInteger(R.integer.animation_timing_medium).toLong()
        answersMargin = resources.getDimensionPixelSize(R.dimen.small_margin)
        setupView(view)
    }

    override fun onStart() {
        super.onStart()
        // Registering before initialize lets the observer receive any state change that initialize
        // triggers.
        viewModel.registerObserver(viewStateObserver)
        // Runs on every start, so returning from the stopped state initializes again with the same
        // survey id.
        viewModel.initialize(surveyId)
    }

    override fun onStop() {
        // The observer is removed before super.onStop so that no state callbacks touch the views
        // after the fragment stops.
        viewModel.unregisterObserver(viewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model is destroyed together with the view, and a recreated view gets a new one
        // from onCreateView.
        viewModelFactory.destroyViewModel(CommonSurveyViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        super.onDestroyView()
    }

    // endregion

    // region View Helpers

    /**
     * Sets up the views used in each screen. Views may be shown/hidden as necessary.
     */
    private fun setupView(view: View) {
        questionTitle = getViewOrError(view, R.id.questionTitle)
        questionSubtitle = getViewOrError(view, R.id.questionSubtitle)
        actionButton = getViewOrError(view, R.id.actionButton)
        // Hiding the text and icon and clearing the rows before nextPressed lets the next question
        // fade in from an empty screen.
        actionButton.setOnClickListener { _ ->
            resetAnimations()
            viewModel.nextPressed()
        }
        answersContainer = getViewOrError(view, R.id.answersContainer)
        loadingOverlay = getViewOrError(view, R.id.surveyLoadingIndicator)
        surveyContentLayout = getViewOrError(view, R.id.surveyContentLayout)
        questionIcon = getViewOrError(view, R.id.questionIcon)
        errorView = getViewOrError(view, R.id.errorView)
        // Closing the error view is handled as a back action on the view model.
        errorView.closeAction = {
            viewModel.backPressed()
        }
        // The error image is replaced only when the dynamic resource exists; otherwise the view
        // keeps its own image.
        DynamicResourcesUtils.getImage(requireContext(), "common_survey_error")?.also {
            errorView.image = it
        }
        // assetId is passed as the argument to the error title and description strings.
        errorView.header = DynamicResourcesUtils.getString(requireContext(), "common_survey_error_title", assetId)
        errorView.body = DynamicResourcesUtils.getString(requireContext(), "common_survey_error_desc", assetId)
        // If the "try_again" string is missing, the retry button gets an empty label but still
        // calls tryAgainPressed.
        errorView.actionButtonDescriptor = Pair(DynamicResourcesUtils.getString(requireContext(), "try_again") ?: "") {
            viewModel.tryAgainPressed()
        }
        selectMultipleAnswersLabel = getViewOrError(view, R.id.selectMultipleAnswersLabel)
        // Everything starts invisible, and the empty currentQuestionId makes the first Ready state
        // take the new-question path unless its id is also empty.
        resetAnimations()
        currentQuestionId = ""
    }

    /**
     * The loading overlay and the survey content are always shown one at a time.
     */
    private fun showLoadingOverlay() {
        visibleOrGone(loadingOverlay, true)
        visibleOrGone(surveyContentLayout, false)
    }

    private fun hideLoadingOverlay() {
        visibleOrGone(loadingOverlay, false)
        visibleOrGone(surveyContentLayout, true)
    }

    /**
     * Tied to the fragment's lifecycleScope, so the delayed fade is dropped if the fragment is
     * destroyed. For example, with a wait of 300 and an appear time of 500, the text fades from
     * 300 to 800 ms.
     */
    private fun playNewQuestionAnimations() {
        lifecycleScope.launch {
            delay(waitAnimationDuration)
            // fade in title, subtitle and next button
            questionTitle.animate().alpha(1f).setDuration(appearAnimationDuration)
            questionSubtitle.animate().alpha(1f).setDuration(appearAnimationDuration)
            actionButton.animate().alpha(1f).setDuration(appearAnimationDuration)
        }
    }

    private fun resetAnimations() {
        // Alpha is reset to zero so that playNewQuestionAnimations and updateViews can fade these
        // views back in.
        questionTitle.alpha = 0f
        questionSubtitle.alpha = 0f
        actionButton.alpha = 0f
        questionIcon.alpha = 0f
        answersContainer.removeAllViews()
    }

    private fun updateViews(state: CommonSurveyViewState, isNewQuestion: Boolean) {
        // Text and button state are rebound on every Ready state. Only a new question schedules
        // the icon and rebuilds the answers.
        questionTitle.text = state.currentQuestion.value
        questionSubtitle.text = state.currentQuestion.subtitle
        actionButton.text = state.buttonTitle
        actionButton.isEnabled = state.isButtonEnabled
        if (isNewQuestion) {
            // With an image, the answers are built when the icon fade starts after the delay.
            // Without one, a coroutine waits the same time and then builds them, so in the earlier
            // example the answers appear at 800 ms either way.
            DynamicResourcesUtils.getImage(requireContext(), state.currentQuestion.imageId)?.also {
                questionIcon.setImageBitmap(it)
                questionIcon.alpha = 0f
                questionIcon.animate().alpha(1f).withStartAction {
                    renderAnswers(true, state.currentQuestion.answers)
                }.setStartDelay(waitAnimationDuration + appearAnimationDuration).setDuration(appearAnimationDuration)
            } ?: lifecycleScope.launch {
                delay(waitAnimationDuration + appearAnimationDuration)
                renderAnswers(true, state.currentQuestion.answers)
            }
        } else {
            renderAnswers(false, state.currentQuestion.answers)
        }
        // The label is shown for every questionType other than "radio".
        visibleOrGone(selectMultipleAnswersLabel, state.currentQuestion.questionType != "radio")
    }

    private fun renderAnswers(isNewQuestion: Boolean, answersList: List<CommonSurveyAnswer>?) {
        // A null or empty list leaves the container as it is.
        if (answersList.isNullOrEmpty()) {
            return
        }
        if (isNewQuestion) {
            // A new question discards the old rows and creates one view per answer. Otherwise the
            // existing rows are updated in place.
            answersContainer.removeAllViews()
            answersList.forEachIndexed { i, answer ->
                val view = CommonSurveyAnswerView(requireContext())
                view.updateViews(true, answer.imageId, answer.value, answer.isSelected)
                view.setOnClickListener {
                    // The tap passes the answer's position, so the view model identifies answers
                    // by index.
                    viewModel.answerSelected(i)
                }
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // For three answers, the top margins are 0, answersMargin and answersMargin.
                layoutParams.topMargin = if (i == 0) 0 else answersMargin
                view.layoutParams = layoutParams
                answersContainer.addView(view)
            }
        } else {
            // Rebinding assumes answersList has at least as many entries as the container has
            // rows, in the same order.
            answersContainer.children.forEachIndexed { index, child ->
                val answer = answersList[index]
                val view = child as CommonSurveyAnswerView
                view.updateViews(false, answer.imageId, answer.value, answer.isSelected)
            }
        }
    }

    // endregion

    // region IRobot Base Fragment

    override fun onBackPressed(): Boolean {
        // Returns true in every state, without calling the view model.
        return true
    }
    // endregion

    private inner class CommonSurveyViewStateObserver : CoreViewModelCallback() {
        /**
         * Called whenever the view state changes. Updates the screen based on the current state name.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The state is read fresh from the view model; changeId is not used.
            val state: CommonSurveyViewState = viewModel.currentState()
            // Any configuration other than the three handled below leaves the screen unchanged.
            when (state.configuration) {
                "Loading" -> {
                    visibleOrGone(surveyContentLayout, false)
                    visibleOrGone(errorView, false)
                    showLoadingOverlay()
                }
                "Ready" -> {
                    hideLoadingOverlay()
                    visibleOrGone(surveyContentLayout, true)
                    visibleOrGone(errorView, false)
                    // The comparison is made before currentQuestionId is overwritten. A state for
                    // the same question, such as a selection change, keeps the current alpha and
                    // rows.
                    val updateAnimations = currentQuestionId != state.currentQuestion.questionId
                    currentQuestionId = state.currentQuestion.questionId
                    updateViews(state, updateAnimations)
                    if (updateAnimations) {
                        playNewQuestionAnimations()
                    }
                }
                "Error" -> {
                    hideLoadingOverlay()
                    visibleOrGone(surveyContentLayout, false)
                    visibleOrGone(errorView, true)
                }
            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null result or any code other than 1 or 2 is ignored, and the safe call does
            // nothing when there is no completion target.
            when (completionResult?.resultCode()) {
                1 -> {
                    baseSurveyViewModel?.surveySubmitted()
                }
                2 -> {
                    baseSurveyViewModel?.surveySubmissionFailed()
                }
            }
        }
    }
}
