/*
 * Runs the mission survey as a component. On start it creates a fresh MissionSurveyViewModel under
 * the "MissionSurvey" scope, hands it the asset ids and payload, and opens the satisfaction
 * fragment as a bottom modal flow. The view model then drives navigation through its completion
 * callback. Result 1 replaces the modal with the options fragment, 2 replaces it with the complete
 * fragment as a slide-up flow, and 3 finishes the component. Finishing destroys the view model and
 * closes the flow. The scope string links the view model, the fragments' lookups and the
 * navigator's flow id.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.content.Context

import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.navigationBarHeight
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.MissionSurveyViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class MissionSurveyUIComponent : BaseUIComponent {
    /**
     * This is set only in start; the completion callback reads it when the options modal is
     * dismissed.
     */
    internal lateinit var viewModel: MissionSurveyViewModel

    /**
     * One callback instance is shared by every view model that start creates.
     */
    private val missionSurveyViewModelCompletionCallback = MissionSurveyViewModelCompletionCallback()

    constructor(
            assetIds: ArrayList<String>,
            payload: String
    ) : super(assetIds, payload)

    override fun start(context: Context) {
        super.start(context)

        // Destroying first means that a repeated start never leaves a view model from an earlier
        // run in the same scope.
        destroyViewModel()
        viewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            MissionSurveyViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            missionSurveyViewModelCompletionCallback
        ) as MissionSurveyViewModel

        viewModel.setNotification(mUIPayload)

        val fragment = MissionSurveySelectSatisfactionFragment.newInstance()
        // If the string resource is missing, the title and content description become empty.
        val title = DynamicResourcesUtils.getString(context, "mission_survey_select_satisfaction_title") ?: ""
        navigator?.showModalFlow(
            fragment = fragment,
            flowId = VIEW_MODEL_SCOPE,
            height = dimensionPixelSize(context, R.dimen.mission_survey_custom_height) + navigationBarHeight(context),
            position = ModalFlowRootFragment.Position.BOTTOM,
            title = title,
            endControllerAction = {
                fragment.onModalFlowDismiss()
            },
            contentDescription = title
        )
    }

    override fun finish() {
        // The order is: drop the view model, close the flow with this scope, then let the base
        // class finish.
        destroyViewModel()
        navigator?.finishFlow(VIEW_MODEL_SCOPE)

        super.finish()
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(MissionSurveyViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    private inner class MissionSurveyViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null result is ignored.
            completionResult?.let {
                when (it.resultCode()) {
                    1 -> {
                        navigator?.apply {
                            // The current flow is closed before the options modal opens, so the
                            // modal replaces the satisfaction step instead of stacking on top of
                            // it. Dismissing the options modal calls closePressed directly on the
                            // view model.
                            finishCurrentFlow()
                            showModalFlow(
                                MissionSurveySelectOptionsFragment.newInstance(),
                                VIEW_MODEL_SCOPE,
                                position = ModalFlowRootFragment.Position.BOTTOM,
                                title = "",
                                endControllerAction = { viewModel.closePressed()}
                            )
                        }
                    }
                    2 -> {
                        navigator?.apply {
                            finishCurrentFlow()
                            // The complete fragment opens as an ordinary flow with a fully
                            // transparent background, not as a modal.
                            startFlow(
                                MissionSurveyCompleteFragment.newInstance(),
                                VIEW_MODEL_SCOPE,
                                FlowTransitionStyle.SLIDE_UP,
                                backgroundRes = R.color.fully_transparent
                            )
                        }
                    }
                    3 -> {
                        // This runs the same teardown as an outside finish: the view model is
                        // destroyed and the scoped flow is closed.
                        finish()
                    }
                    else -> {
                        // An unknown result code is only logged. For example, this 40-character
                        // class name would be logged under the tag "MissionSurveyViewModelC".
                        val simpleName = MissionSurveyViewModelCompletionCallback::class.java.simpleName
                        // Tags are cut to 23 characters
                        val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                        mLog.w(tag, "Unhandled MissionSurveyViewModel completion")
                    }
                }
            }
        }
    }

    /**
     * The scope is used as the view model scope, as the modal flow id and as the startFlow flow
     * id, and the fragment looks up the view model with it.
     */
    companion object {
        //region Constants
        internal const val VIEW_MODEL_SCOPE = "MissionSurvey"
        //endregion
    }
}
