/*
 * Builds a mission initiation screen for one asset. start asks the registry's view model factory
 * for a GenericMissionInitiationViewModel under a fixed scope and loads the UI payload into it. It
 * then creates a fragment tied to that same scope and payload and keeps a reference to it. Nothing
 * here shows the fragment; it is only handed out through getFragment. finish undoes start by
 * dropping the modal flow listener and destroying the scoped view model before the base cleanup,
 * while completion results and broadcasts are received and ignored.
 */
package com.ixvetix.home.component.missionInitiation

import android.content.Context

import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.GenericMissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.ui.mission.GenericMissionInitiationCallback
import com.ixvetix.home.ui.mission.GenericMissionInitiationFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class GenericMissionInitiationUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Read only in start, where it is passed into the fragment, so it must be set before start for
     * the fragment to receive it.
     */
    var editorDelegate: GenericMissionInitiationCallback? = null

    private var missionInitiationViewModel: GenericMissionInitiationViewModel? = null
    /**
     * Also held strongly, so getFragment returns the fragment made in start.
     */
    private var missionInitiationFragment: WeakReference<GenericMissionInitiationFragment>? = null
    private var retainedFragment: GenericMissionInitiationFragment? = null
    private val missionInitiationViewModelCompletionCallback = MissionInitiationViewModelCompletionCallback()

    /**
     * Get this component's fragment
     *
     * @return The mission initiation view associated with this component
     */
    override fun getFragment(): GenericMissionInitiationFragment? {
        return missionInitiationFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)

        // Only the single mAssetId is wrapped in a new list, and the same scope string is later
        // handed to the fragment so both refer to one scope.
        missionInitiationViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
                GenericMissionInitiationViewModel.getTypeName(),
                MISSION_INITIATION_VIEW_MODEL_SCOPE,
                arrayListOf(mAssetId),
                "DEFAULT_VIEW_STATE",
                missionInitiationViewModelCompletionCallback)
        // A null or differently typed result from the factory throws here, so the safe-call on the
        // next line always finds a view model.
        as? GenericMissionInitiationViewModel ?: throw IllegalArgumentException("Cannot create mission initiation view model.")
        missionInitiationViewModel?.load(mUIPayload)
        val missionInitiationFragment = GenericMissionInitiationFragment.newInstance(
            MISSION_INITIATION_VIEW_MODEL_SCOPE,
            mUIPayload, editorDelegate
        )
        // The local variable's strong reference ends with start, so one is kept beside the weak one.
        retainedFragment = missionInitiationFragment
        this.missionInitiationFragment = WeakReference(missionInitiationFragment)
        subscribeModalFlowFinishedListener()
    }

    /**
     * The listener is dropped first, then the view model registered under this type and scope is
     * destroyed, and only after that does the base class finish.
     */
    override fun finish() {
        unsubscribeModalFlowFinishedListener()

        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(GenericMissionInitiationViewModel.getTypeName(),
                              MISSION_INITIATION_VIEW_MODEL_SCOPE)

        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    /**
     * The view model reports completion here, but nothing is done with the result, so this
     * component never ends itself on completion.
     */
    private inner class MissionInitiationViewModelCompletionCallback: CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
        }
    }

    companion object {
        private val LOG_TAG = LogUtils.generateLogTagName("GenericMissionInitiationUIComponent")
        const val MISSION_INITIATION_VIEW_MODEL_SCOPE = "GenericMissionInitiation"
    }
}
