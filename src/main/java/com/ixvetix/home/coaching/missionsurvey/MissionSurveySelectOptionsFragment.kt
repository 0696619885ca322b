/*
 * Shows the mission survey option-selection screen and keeps its views in step with a shared
 * MissionSurveyViewModel. Views are bound in onViewCreated. The observer is registered in onStart
 * and removed in onStop, so state changes reach the views only while the fragment is started. The
 * option grid is built on the first state whose configuration is "SelectOptions", using that
 * state's column count and the wrapper's measured height to choose a compact item size. After the
 * next layout pass, the model is told the screen has opened.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MissionSurveyViewModel
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class MissionSurveySelectOptionsFragment : IRobotBaseFragment() {
    /**
     * A single instance is kept so the same object is passed to registerObserver and
     * unregisterObserver.
     */
    private val actionHandler = ViewModelActionHandler()
    private lateinit var viewModel: MissionSurveyViewModel
    private lateinit var surveyOptionsWrapper: LinearLayout;
    private lateinit var surveyOptionsListTitle: CustomTextView;
    private lateinit var recyclerView: RecyclerView;
    private lateinit var subtitle: CustomTextView
    private lateinit var icon: ImageView;
    private lateinit var submitButton: ButtonComponent;
    /**
     * Stays null until the first matching state arrives; once set, it marks the grid as built, so
     * the decoration and layout manager are added only once.
     */
    private var missionSurveyAdapter: MissionSurveyAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): MissionSurveySelectOptionsFragment =
            MissionSurveySelectOptionsFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mission_survey_select_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails with IllegalStateException if the factory returns null, and the cast throws if it
        // returns another model type.
        viewModel = requireNotNull(viewModelFactory.getViewModel(MissionSurveyViewModel.getTypeName(), "MissionSurvey")) { "Cannot get MissionSurveyViewModel" } as MissionSurveyViewModel
        surveyOptionsWrapper = view.getViewOrError(R.id.surveyOptionsWrapper)
        surveyOptionsListTitle = view.getViewOrError(R.id.surveyOptionsListTitle)
        recyclerView = view.getViewOrError(R.id.surveyOptionsList)
        subtitle = view.getViewOrError(R.id.surveyOptionsSubtitle)
        icon = view.getViewOrError(R.id.surveyOptionsIcon)
        submitButton = view.getViewOrError(R.id.submitButton)
        submitButton.setOnClickListener {
            viewModel.submitPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerObserver(actionHandler)
        // Adding a listener to an observer that is no longer alive throws, so the listener is
        // attached only while it is alive.
        if (requireView().viewTreeObserver.isAlive) {
            requireView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewModel.selectOptionsOpened()
                    // The listener removes itself, so selectOptionsOpened runs once per onStart,
                    // after the first layout following it.
                    requireView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onStop() {
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    private fun setupRecyclerView(columnCount : Int) {
        missionSurveyAdapter = MissionSurveyAdapter(requireContext(), viewModel, isSmallScreen(columnCount))
        // The decoration receives the option count as it is at setup time.
        recyclerView.addItemDecoration(MissionSurveyOptionsItemDecoration(columnCount, viewModel.currentState().options.size))
        recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
        recyclerView.adapter = missionSurveyAdapter
    }

    /**
     * Requires columnCount > 0, or the division throws. With 7 options and 3 columns, rows = 2 + 1
     * = 3. With a 100px item and a 16px margin, the required height is 3×100 + 4×16 = 364px. If
     * the wrapper has not been laid out yet, its height is 0, so any positive requirement counts
     * as small.
     */
    private fun isSmallScreen(columnCount: Int) : Boolean {
        val availableHeight = surveyOptionsWrapper.height
        val requiredHeight =
            (viewModel.currentState().options.size / columnCount + (if (viewModel.currentState().options.size % columnCount != 0) 1 else 0)) * recyclerView.dimensionPixelSize(R.dimen.mission_survey_details_list_item_normal_height) + (((viewModel.currentState().options.size / columnCount + (if (viewModel.currentState().options.size % columnCount != 0) 1 else 0)) + 1) * recyclerView.dimensionPixelSize(R.dimen.xnormal_margin))

        return requiredHeight > availableHeight
    }

    override fun onBackPressed(): Boolean = true

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            viewModel.currentState().apply {
                // States for other configurations are ignored here.
                if (configuration == "SelectOptions") {
                    if (missionSurveyAdapter == null) {
                        setupRecyclerView(columnsCount)
                    }
                    // Rebinds the whole list on every matching state change.
                    missionSurveyAdapter?.notifyDataSetChanged()

                    val navigator = requireActivity().getNavigator()
                    // If no navigator is available, the header update is skipped.
                    navigator?.updateModalFlowDetails(
                        title = title,
                        contentDescription = title
                    )

                    surveyOptionsListTitle.text = selectOptionsHint
                    // The label is needed because, inside apply, a bare subtitle resolves to the
                    // state's property, not the fragment's view.
                    this@MissionSurveySelectOptionsFragment.subtitle.text = subtitle
                    icon.setImageBitmap(DynamicResourcesUtils.getImage(requireContext(), selectOptionsImage))
                    submitButton.text = submitTitle
                    submitButton.isEnabled = submitEnabled
                }
            }
        }
    }
}
