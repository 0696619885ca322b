/*
 * Shows the satisfaction step of the mission survey inside a bottom modal. It looks up the
 * MissionSurveyViewModel that MissionSurveyUIComponent created under the same scope, observes it
 * from onStart to onStop, and redraws itself from the view model's current state on each change. A
 * "Loading" state shows only the progress bar. A "SelectSatisfaction" state rebuilds the rating
 * image buttons and action buttons from that state. Taps on those buttons, on the rest of the view
 * and the modal's dismissal are all passed back to the view model as calls; this fragment performs
 * no navigation of its own.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MissionSurveyViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class MissionSurveySelectSatisfactionFragment : IRobotBaseFragment() {
    /**
     * A single instance, so the same object that is registered in onStart is the one unregistered
     * in onStop.
     */
    private val actionHandler = ViewModelActionHandler()
    private lateinit var viewModel: MissionSurveyViewModel

    private lateinit var loading: ProgressBar
    private lateinit var satisfactionLayout: LinearLayout
    private lateinit var actionsLayout: LinearLayout
    private lateinit var subtitleTextView: TextView

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mission_survey_select_satisfaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only looks the view model up and never creates it, so
        // MissionSurveyUIComponent.start must already have created it under VIEW_MODEL_SCOPE, or
        // this throws and the view cannot be set up.
        viewModel = (viewModelFactory.getViewModel(
            MissionSurveyViewModel.getTypeName(),
            MissionSurveyUIComponent.VIEW_MODEL_SCOPE
        ) ?: throw IllegalArgumentException("Cannot get MissionSurveyViewModel")) as MissionSurveyViewModel

        // The views must be bound here, before onStart registers the observer, because every state
        // callback writes to these lateinit fields.
        initViews()
    }

    override fun onStart() {
        super.onStart()

        viewModel.registerObserver(actionHandler)
        // Initialization runs after registration, so any state change it triggers reaches
        // actionHandler.
        viewModel.initialize()
    }

    override fun onStop() {
        // Unregistering happens before super.onStop, so no state callback can touch the views once
        // the fragment has stopped.
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }
    //endregion

    /**
     * Called from the component when the modal flow is dismissed.
     */
    fun onModalFlowDismiss() {
        // This is reached through the endControllerAction lambda that MissionSurveyUIComponent
        // passes to showModalFlow.
        viewModel.closePressed()
    }

    //region Views
    private fun initViews() {
        actionsLayout = requireView().getViewOrError(R.id.actionsLayout) as LinearLayout
        satisfactionLayout = requireView().getViewOrError(R.id.satisfactionLayout) as LinearLayout
        subtitleTextView = requireView().getViewOrError(R.id.subtitleText) as TextView
        loading = requireView().getViewOrError(R.id.loading) as ProgressBar
    }

    /**
     * The progress bar is not included here; each state branch sets it separately.
     */
    private fun showContent(show: Boolean) {
        subtitleTextView.visibleOrGone(show)
        satisfactionLayout.visibleOrGone(show)
        actionsLayout.visibleOrGone(show)
    }
    //endregion

    //region UI control
    /**
     * Consumes back navigation.
     */
    override fun onBackPressed() = true
    //endregion

    //region View model
    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        /**
         * The handler ignores changeId and rereads the whole current state. A configuration other
         * than the two listed leaves the views exactly as they were.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            with (viewModel.currentState()) {
                when (this.configuration) {
                    "Loading" -> {
                        loading.visibility = View.VISIBLE
                        showContent(false)
                    }
                    "SelectSatisfaction" -> {
                        // Both containers are cleared first, so a repeated "SelectSatisfaction"
                        // state replaces the buttons instead of adding a second set.
                        satisfactionLayout.removeAllViews()
                        actionsLayout.removeAllViews()

                        requireActivity().getNavigator()?.updateModalFlowDetails(title = title, contentDescription = title)

                        // When highlighting is off, 0 is passed to setBackgroundResource, which
                        // removes the button background.
                        val ratingDrawableHighlighted = if (satisfactionHighlighted) {
                            DynamicResourcesUtils.getImageResource(
                                requireContext(),
                                "satisfaction_highlighted"
                            )
                        } else 0
                        val buttonSize = dimensionPixelSize(requireContext(), R.dimen.mission_survey_satisfaction_button_size)

                        // Each entry becomes one square button whose sides are the dimension in
                        // pixels; a tap sends that entry's answerId.
                        for (satisfactionAnswer in satisfactionImages) {
                            val imageButton = ImageButton(requireContext())
                            imageButton.layoutParams = ViewGroup.LayoutParams(buttonSize, buttonSize)
                            imageButton.setBackgroundResource(ratingDrawableHighlighted)
                            imageButton.setImageResource(
                                    DynamicResourcesUtils.getImageResource(requireContext(), satisfactionAnswer.imageId)
                            )
                            imageButton.setOnClickListener {
                                viewModel.satisfactionSelected(satisfactionAnswer.answerId)
                            }
                            satisfactionLayout.addView(imageButton)
                        }

                        // Setting this listener again on each rebuild replaces the earlier one
                        // rather than adding another.
                        requireView().setOnClickListener {
                            // Taps on the view outside the satisfaction buttons
                            viewModel.selectSatisfactionViewTapped()
                        }

                        // Every button except the last gets a bottom margin. For example, with
                        // three buttons, positions 0 and 1 get normal_margin and position 2 gets
                        // none. An empty list adds no buttons.
                        for ((pos, actionAnswer) in actionButtons.withIndex()) {
                            // The ContextThemeWrapper applies the secondary button style to the
                            // button as it is constructed.
                            val button = ButtonComponent(ContextThemeWrapper(requireContext(), R.style.ButtonComponentStyle_Secondary))
                            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            if (pos != actionButtons.indices.last) {
                                layoutParams.setMargins(0, 0, 0, dimensionPixelSize(button, R.dimen.normal_margin))
                            }
                            button.layoutParams = layoutParams
                            button.setText(actionAnswer.value)
                            button.setOnClickListener {
                                viewModel.actionButtonPressed(actionAnswer.answerId)
                            }
                            actionsLayout.addView(button)
                        }
                        subtitleTextView.text = subtitle

                        // The content is revealed and the loader hidden only after all the views
                        // have been rebuilt.
                        showContent(true)
                        loading.visibility = View.GONE
                    }
                }
            }
        }
    }
    //endregion

    companion object {
        //region Public factory methods
        @JvmStatic
        fun newInstance(): MissionSurveySelectSatisfactionFragment {
            return MissionSurveySelectSatisfactionFragment()
        }
        //endregion
    }
}
