/*
 * Shows the survey-complete message in a half-screen modal with a description and an image.
 * Closing the modal is forwarded to the MissionSurveyViewModel shared under the "MissionSurvey"
 * scope. Each time the fragment starts, the view model is told that the completion screen was
 * opened.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.core.MissionSurveyViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

class MissionSurveyCompleteFragment : IRobotBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = MissionSurveyCompleteFragment()
    }

    /**
     * Assigned in onViewCreated, which runs before onStart, so onStart can use it.
     */
    private lateinit var viewModel: MissionSurveyViewModel

    private var halfModalComponent: HalfScreenModalComponent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_half_screen_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws with the given message if no view model exists for the scope, and
        // the cast throws if it has a different type.
        viewModel = requireNotNull(viewModelFactory
                .getViewModel(MissionSurveyViewModel.getTypeName(), "MissionSurvey")) { "Cannot get MissionSurveyViewModel" } as MissionSurveyViewModel
        halfModalComponent = view.getViewOrError<HalfScreenModalComponent>(R.id.halfScreenModalComponent).apply {
            setDescription(getString(R.string.mission_survey_complete_title))
            setCloseButtonClickListener {
                viewModel.closePressed()
            }

            // If the drawable cannot be loaded, the modal is shown without an image.
            ContextCompat.getDrawable(requireContext(), R.drawable.survey_complete_icon)?.let { drawable ->
                drawable.toBitmap()?.let { bitmap ->
                    setImage(bitmap)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including when the fragment becomes visible again, not just the
        // first time.
        viewModel.completeOpened()
    }
}
