/*
 * Hosts the history shelf for the current asset and turns the shelf's completion results into
 * navigation. start replaces any HistoryListViewModel under this component's scope id with a new
 * one bound to the inner completion callback, then creates the fragment with the same scope id.
 * finish destroys that view model. The callback drops results from other scopes and, by result
 * code, opens history, mission details or the mission image list, or shows a "coming soon" dialog.
 */
package com.ixvetix.home.history.component

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.HistoryListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.MapsActivityLauncher
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.history.shelf.HistoryShelfFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class HistoryShelfUIComponent (assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    private var historyViewModel: HistoryListViewModel? = null
    private val historyViewModelCompletion = HistoryListViewModelCompletion()
    private var historyShelfFragment: WeakReference<HistoryShelfFragment>? = null
    private var retainedFragment: HistoryShelfFragment? = null

    companion object {
        /**
         * Default returned for a missing mission id, so a result without mission_id goes to the
         * warning branch.
         */
        private const val EMPTY_MISSION_ID = -1
        private const val KEY_MISSION_ID = "mission_id"
        private const val KEY_MISSION_UID = "mission_uid"
        private const val VIEW_MODEL_SCOPE = "HistoryShelf"
    }

    /**
     * Scope shared by the view model, the fragment and the result filter; for asset "A1" it is
     * "HistoryShelf-A1", so each asset gets its own scope.
     */
    private val finalScopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    override fun getFragment(): HistoryShelfFragment? {
        return if (historyShelfFragment != null) historyShelfFragment!!.get() else null
    }

    override fun start(context: Context) {
        super.start(context)
        val assetIds = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val factory = RegistryService.getInstance().viewModelFactory
        // Called with the same type and scope just before createViewModel, so a repeated start
        // asks for a fresh view model rather than meeting the previous one.
        factory.destroyViewModel(HistoryListViewModel.getTypeName(), finalScopeId)
        historyViewModel = factory.createViewModel(
            HistoryListViewModel.getTypeName(), finalScopeId,
            assetIds, "DEFAULT_VIEW_STATE", historyViewModelCompletion
        ) as? HistoryListViewModel
        // The safe cast gives null when the factory returns another type, so both a missing and a
        // wrongly typed view model throw IllegalArgumentException here.
        requireNotNull(historyViewModel) { "Cannot create HistoryListViewModel" }
        // A strong reference is kept as well, so getFragment returns null only before start.
        val fragment = HistoryShelfFragment.newInstance(finalScopeId)
        retainedFragment = fragment
        historyShelfFragment = WeakReference(fragment)
    }

    override fun finish() {
        val factory = RegistryService.getInstance().viewModelFactory
        // Done before super.finish so the scoped view model does not outlive the component.
        factory.destroyViewModel(HistoryListViewModel.getTypeName(), finalScopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // no implementation needed here
    }

    private inner class HistoryListViewModelCompletion : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null result skips all handling and falls to the warning below, whose tag is the
            // class simple name cut to at most 23 characters, Android's log tag length limit.
            completionResult?.apply {
                // Scope ids include the asset id, so results meant for a shelf of another asset
                // are ignored here.
                if (scopeId != finalScopeId) return
                // 1, 2: open history; 3: mission details; 5: mission images; anything else is not available yet
                when (resultCode()) {
                    1, 2 -> {
                        // With no context the result is dropped silently.
                        context?.run { AppUIComponentBridge.getInstance().goToHistory(this, mAssetId) }
                    }
                    3 -> {
                        payload().run {
                            val missionId = int32Value(KEY_MISSION_ID, EMPTY_MISSION_ID)
                            if (missionId != EMPTY_MISSION_ID) {
                                (context as? IRobotBaseActivity)?.let { activity ->
                                    MapsActivityLauncher.launchMissionDetails(activity, mAssetId, missionId)
                                }
                            } else {
                                Log.w("CoreViewModelCompletion", "missionId not valid: $missionId")
                            }
                        }
                    }
                    5 -> {
                        payload().run {
                            val missionId = this.stringValue(KEY_MISSION_UID, "")
                            // The empty default makes a missing mission_uid and an empty one both
                            // go to the warning.
                            if (!TextUtils.isEmpty(missionId)) {
                                context?.let {
                                    // The mission uid becomes the payload of a new image-list
                                    // component, which is started at once in the current context.
                                    CommonUIComponentRegistry.getInstance()
                                        .createComponent(
                                            mAssetIds,
                                            "home-monitoring-mission-image-list",
                                            missionId
                                        )
                                        .start(it)
                                    }
                            } else {
                                Log.w("CoreViewModelCompletion", "missionId not valid: $missionId")
                            }
                        }
                    }
                    else -> {
                        // Reached for any other code, for example 4.
                        context?.run {
                            AlertDialog.Builder(this)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                }
            } ?: Log.w(
                HistoryListViewModelCompletion::class.java.simpleName
                    .substring(
                        0,
                        23.coerceAtMost(HistoryListViewModelCompletion::class.java.simpleName.length)
                    ),
                "completionResult: Not expecting result to be null. Ignoring!"
            )
        }
    }
}
