/*
 * Runs the new mission flow. start creates a scoped MissionInitiationViewModel through the
 * registry factory, gives it the UI payload and this component's event delegate, and builds a
 * MissionInitiationFragment. When the view model's initial state has a visible toolbar, the
 * fragment is pushed as a bottom modal flow, and a view state observer resizes that flow as the
 * mission configuration changes. The view model reports its outcome through the completion
 * callback, which either ends the flow or replaces this component with a favorite or schedule
 * editor component. finish releases the listener and the scoped view model, and finishFlow also
 * closes the navigator's flow.
 */
package com.ixvetix.home.component.missionInitiation

import android.content.Context
import android.util.Log

import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.ui.mission.MissionInitiationCallback
import com.ixvetix.home.ui.mission.MissionInitiationFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * This UIComponent handles displaying the invocation of starting any new mission
 */
class MissionInitiationUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Read only in start and passed into the fragment there, so it needs to be set before start.
     */
    var editorDelegate: MissionInitiationCallback? = null

    private var missionInitiationViewModel: MissionInitiationViewModel? = null
    private var missionInitiationFragment: WeakReference<MissionInitiationFragment>? = null
    /**
     * Holds the fragment strongly for this component's lifetime, so the weak reference above still
     * resolves after start returns.
     */
    private var retainedFragment: MissionInitiationFragment? = null
    private val missionInitiationViewModelCompletionCallback = MissionInitiationViewModelCompletionCallback()

    /**
     * Get this component's fragment
     *
     * @return The mission initiation view associated with this component
     */
    override fun getFragment(): MissionInitiationFragment? {
        return missionInitiationFragment?.get()
    }

    /**
     * Height passed to the modal flow; it starts at -1 and is reassigned by the observer below on
     * each state change in this scope.
     */
    private var flowHeight = -1


    /**
     * Registered only when the toolbar is shown and removed in finishFlow; changes from other
     * scopes are ignored, and nothing happens while the view model is null.
     */
    private val missionInitiationViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId?.let {
                if(MISSION_INITIATION_VIEW_MODEL_SCOPE == it.scopeId) {

                    missionInitiationViewModel?.let { model ->
                        // These mission states take the full height, every other one wraps its content
                        flowHeight = when (model.currentState().configuration?.toString()) {
                            "TeamingMissionState",
                            "Braava240MissionState",
                            "AtlantisMissionState",
                            "MappingMissionState" -> -1
                            else -> -2

                        }
                        navigator?.updateHeight(flowHeight)
                    }
                }
            }
        }

    }


    override fun start(context: Context) {
        super.start(context)

        // Same factory pattern as the generic component, but all of mAssetIds are passed on.
        missionInitiationViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            MissionInitiationViewModel.getTypeName(),
            MISSION_INITIATION_VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            missionInitiationViewModelCompletionCallback)
                // A null or differently typed factory result throws, so the safe-calls that follow
                // always reach a view model.
                as? MissionInitiationViewModel ?: throw IllegalArgumentException("Cannot create mission initiation view model.")

        missionInitiationViewModel?.setInitialConfiguration(mUIPayload)
        missionInitiationViewModel?.setComponentEventDelegate(this, mComponentDelegate)

        // The initial state's toolbar flag decides two things: the fragment is given its negation,
        // and only when it is true is the modal flow shown below.
        val showClose = missionInitiationViewModel?.currentState()!!.isToolbarVisible
        val missionInitiationFragment = MissionInitiationFragment.newInstance(
            mAssetId,
            MISSION_INITIATION_VIEW_MODEL_SCOPE,
            mUIPayload, !showClose, editorDelegate)
        // The fragment is bound to the same component delegate as the view model, so both report
        // through one delegate.
        missionInitiationFragment.setComponent(this, mComponentDelegate)
        retainedFragment = missionInitiationFragment
        this.missionInitiationFragment = WeakReference(missionInitiationFragment)
        subscribeModalFlowFinishedListener()

        if(showClose) {
            // The observer is attached before the flow is shown, but the height argument is
            // whatever flowHeight holds at this moment, which is -1 unless the observer has
            // already run.
            missionInitiationViewModel?.registerObserver(missionInitiationViewStateObserver)
            navigator?.showModalFlow(
                missionInitiationFragment, MISSION_INITIATION_VIEW_MODEL_SCOPE,
                height = flowHeight, position = ModalFlowRootFragment.Position.BOTTOM,
                title = context.getString(R.string.appmain_new_mission_button_title),
                endControllerAction = {missionInitiationViewModel?.closePressed()},
                contentDescription = context.getString(R.string.appmain_new_mission_button_title),
                endControllerAccessibilityDescriptor = AccessibilityDescriptor(
                    description = context.getString(R.string.close),
                    accessibilityHint = context.getString(R.string.accessibility_hint_cancel_new_job))
            )
        }
    }

    /**
     * The listener is dropped first, then the scoped view model is destroyed, and the base class
     * finishes last.
     */
    override fun finish() {
        unsubscribeModalFlowFinishedListener()

        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(
                MissionInitiationViewModel.getTypeName(),
                MISSION_INITIATION_VIEW_MODEL_SCOPE
            )
        super.finish()
    }

    /**
     * Used for result codes 1 and 2. It finishes the component, then detaches the observer from
     * the view model reference still held here, and then asks the navigator to end the flow
     * registered under this scope.
     */
    private fun finishFlow(completionReason: String) {
        mLog.d(LOG_TAG, "MissionInitiationViewModel completion --> $completionReason")
        finish()
        missionInitiationViewModel?.unregisterObserver(missionInitiationViewStateObserver)
        navigator?.finishFlow(MISSION_INITIATION_VIEW_MODEL_SCOPE)
    }

    /**
     * When the delegate changes, the fragment (if it is still reachable through the weak
     * reference) and the view model are rebound. The view model's initial configuration is also
     * reapplied from the same payload.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)

        missionInitiationFragment?.get()?.setComponent(this, delegate)
        missionInitiationViewModel?.setInitialConfiguration(mUIPayload)
        missionInitiationViewModel?.setComponentEventDelegate(this, mComponentDelegate)
    }

    /**
     * The context is read before finish. The component is always finished, and a replacement of
     * the given type is created and started with that context, the same asset ids and the same
     * delegate only if the context was non-null.
     */
    private fun startComponent(componentType: String, payload: String) {
        Log.v("FLO-3103", "MissionInitiationUIComponent : startComponent()")
        val ctx = context
        finish()
        ctx?.let {
            val component = CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, componentType, payload)
            component.setEventDelegate(mComponentDelegate)
            component.start(it)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    /**
     * A null result is ignored. Codes 1 and 2 end the flow with different log reasons, codes 3 and
     * 4 replace this component with a "favorite-editor" or "schedule-editor" component, and any
     * other code is only logged.
     */
    private inner class MissionInitiationViewModelCompletionCallback: CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                it.scopeId == MISSION_INITIATION_VIEW_MODEL_SCOPE
                it.typeId == MissionInitiationViewModel.getTypeName()
                when (it.resultCode()) {
                    1 -> {
                        finishFlow("start mission")
                    }
                    2 -> {
                        finishFlow("cancel mission initiation")
                    }
                    3 -> {
                        mLog.d(LOG_TAG, "MissionInitiationViewModel completion --> new favorite editor")
                        // The result payload's raw data is passed unchanged as the new editor
                        // component's payload.
                        val payload = it.payload().rawData()
                        startComponent("favorite-editor", payload)
                    }
                    4 -> {
                        mLog.d(LOG_TAG, "MissionInitiationViewModel completion --> schedule editor")
                        val payload = it.payload().rawData()
                        startComponent("schedule-editor", payload)
                    }
                    else -> {
                        mLog.d(LOG_TAG, "Unhandled MissionInitiationViewModel completion")
                    }
                }
            }
        }
    }

    companion object {
        private val LOG_TAG = LogUtils.generateLogTagName("MissionInitiationUIComponent")
        /**
         * One scope string names the view model, the fragment's scope, the modal flow, the
         * navigator flow to finish, and the filter in the state observer.
         */
        const val MISSION_INITIATION_VIEW_MODEL_SCOPE = "MissionInitiation"
    }

}
