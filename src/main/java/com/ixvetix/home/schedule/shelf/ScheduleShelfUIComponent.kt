/*
 * Hosts a schedule shelf that pairs a scoped schedule list view model with a shelf fragment, then
 * turns the view model's completion results into navigation. start replaces any view model under
 * this component's scope id, registers this component as its event delegate, and builds the
 * fragment with the same scope id. The completion callback handles only results carrying that
 * scope id and picks a flow, a dialog or a child component by result code. finish destroys the
 * view model under that same scope id, so start must run before finish for the pair to match.
 */
package com.ixvetix.home.schedule.shelf

import android.content.Context
import android.util.Log

import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.shelves.schedule.ScheduleShelfFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.fragments.ScheduleSelectorFragment
import com.ixvetix.home.schedule.ScheduleList

import java.lang.ref.WeakReference
import java.util.ArrayList

import org.json.JSONObject

class ScheduleShelfUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * getFragment reads this reference, so it stays null until start has run.
     */
    private var scheduleShelfFragment: WeakReference<ScheduleShelfFragment>? = null
    private var retainedFragment: ScheduleShelfFragment? = null
    private var scheduleViewModel: ScheduleListViewModel? = null
    private val scheduleViewModelCompletion = ScheduleListViewModelCompletion()

    companion object {
        private const val VIEW_MODEL_SCOPE = "ScheduleShelf"
    }

    /**
     * For an asset id of abc this gives ScheduleShelf-abc; start, finish and the callback all use
     * it, so they address the same view model instance.
     */
    private val finalScopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    override fun getFragment(): ScheduleShelfFragment? = scheduleShelfFragment?.get()

    override fun start(context: Context) {
        super.start(context)
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Destroying first means a view model left under the same scope id is replaced rather than
        // reused.
        viewModelFactory.destroyViewModel(ScheduleList.scheduleListViewModelTypeName, finalScopeId)
        scheduleViewModel = viewModelFactory.createViewModel(
            ScheduleList.scheduleListViewModelTypeName,
            finalScopeId, mAssetIds, "DEFAULT_VIEW_STATE", scheduleViewModelCompletion
        ) as? ScheduleListViewModel
        // A null from the cast makes the safe call yield null, so the elvis throws and start fails
        // before any fragment is created.
        scheduleViewModel?.setComponentEventDelegate(this, mComponentDelegate) ?:
            throw IllegalArgumentException("Cannot create ScheduleListViewModel")
        // A strong reference is kept as well, so getFragment keeps returning the fragment; it
        // receives the same scope id as the view model.
        val fragment = ScheduleShelfFragment.newInstance(finalScopeId)
        retainedFragment = fragment
        scheduleShelfFragment = WeakReference(fragment)
    }

    override fun finish() {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Uses the same type name and scope id as start, so the view model created there is the
        // one torn down.
        viewModelFactory.destroyViewModel(ScheduleList.scheduleListViewModelTypeName, finalScopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Not handling any broadcasts
    }

    /**
     * An inner class, so it can read the outer scheduleViewModel, finalScopeId, context and asset
     * ids.
     */
    private inner class ScheduleListViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.also { result ->
                // The type id is compared, but only a scope id mismatch stops the handling
                result.typeId == scheduleViewModel?.type
                // Results from a view model of another scope, such as a shelf for another asset,
                // are ignored here.
                if (result.scopeId != finalScopeId) return

                // Each result code selects the screen or dialog to navigate to
                when (result.resultCode()) {
                    1 -> {
                        // When the context is not an IRobotBaseActivity or has no navigator, the
                        // safe calls make this case do nothing.
                        val naviController = (context as? IRobotBaseActivity)?.navigator
                        naviController?.startFlow(
                            ScheduleSelectorFragment.newInstance(mAssetId),
                            "ScheduleList"
                        )
                    }

                    // Cases 3 to 6 run only while a context is present; otherwise let is skipped
                    // and nothing happens.
                    3 -> context?.let { ctx ->
                        val locationDialogFragment = FullscreenInfoDialogFactory.createLocationAccessErrorDialog(ctx, mAssetId)
                        val naviController = (ctx as? IRobotBaseActivity)?.navigator
                        naviController?.showDialog(locationDialogFragment)
                    }

                    // The raw payload must be a JSON object with string fields title and
                    // navigationPayload; otherwise JSONObject or getString throws, and nothing
                    // here catches it.
                    4 -> context?.let { ctx ->
                        val payloadObj = JSONObject(result.payload().rawData())
                        val title = payloadObj.getString("title")
                        val payload = payloadObj.getString("navigationPayload")

                        val dialog =
                            FullscreenInfoDialogFactory.createDeprecatedConnectionDialog(
                                ctx,
                                title,
                                payload,
                                mAssetId)

                        (ctx as? IRobotBaseActivity)?.navigator?.showDialog(dialog)
                    }

                    // The component is created and started at once with an empty payload; no
                    // reference to it is kept here.
                    5 -> context?.let { ctx ->
                        val commonComponent = CommonUIComponentRegistry.getInstance()
                            .createComponent(mAssetIds, "do-not-disturb-list", "")
                        commonComponent.start(ctx)
                    }

                    // Unlike case 5, the result's raw payload is passed on to the created
                    // component.
                    6 -> context?.let { ctx ->
                        val commonComponent = CommonUIComponentRegistry
                            .getInstance()
                            .createComponent(
                                mAssetIds,
                                "smart-clean-schedule-editor",
                                result.payload().rawData()
                            )
                        commonComponent.start(ctx)
                    }

                    else -> Log.w(
                        "CoreViewModelCompletion",
                        "[CoreViewModelCompletionCallback] completionResult: Unexpected Navigation Type. Ignoring!"
                    )
                }
            } ?: Log.w(
                // Log tags are cut to 23 characters
                ScheduleListViewModelCompletion::class.java.simpleName.let {
                    // ScheduleListViewModelCompletion has 31 characters, so the tag becomes its
                    // first 23, ScheduleListViewModelCo.
                    if (it.length > 23) it.substring(0, 23) else it
                },
                "[CoreViewModelCompletionCallback] completionResult: Not expecting result to be null. Ignoring!"
            )
        }
    }
}
