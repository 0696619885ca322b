/*
 * Base UI component that owns one side-menu row. On start it creates a fresh
 * RobotStoreSideMenuNavRowViewModel in the registry's factory under finalId and builds the row
 * fragment that the subclass supplies. The view model reports completions through
 * viewModelCompletion. Depending on the result code, that callback starts another component and
 * closes the menu, broadcasts a store-tab navigation intent, or shows a placeholder dialog. finish
 * destroys the view model only if it is still the one registered under finalId.
 */
package com.ixvetix.home.appmain.row.common.robotstore

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotStoreSideMenuNavRowViewModel
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.AppMainMenuStateReceiver
import com.ixvetix.home.component.CommonUIComponentRegistry
import java.lang.ref.WeakReference
import java.util.ArrayList

abstract class RobotStoreRowUIComponent(assetIds: ArrayList<String>,
                                        payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Set in start. finish reads it, so calling finish before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var robotStoreSideMenuRowViewModel: RobotStoreSideMenuNavRowViewModel
    /**
     * Scope id of the view model this component creates. A row fragment binds to that view model
     * only if its own scopeId has the same value.
     */
    abstract val finalId: String
    protected abstract fun createFragment(): WeakReference<RobotStoreMenuRowFragment>

    // Fragment
    override fun getFragment(): Fragment? {
        // Null before start. The fragment is also held strongly, so the host always gets it.
        return robotStoreSideMenuRowFragment?.get()
    }

    private var robotStoreSideMenuRowFragment: WeakReference<RobotStoreMenuRowFragment>? = null
    /**
     * If the weak reference is already cleared when start reads it, this stays null and
     * getFragment returns null.
     */
    private var robotStoreSideMenuRowFragmentHold: RobotStoreMenuRowFragment? = null

    override fun start(context: Context) {
        super.start(context)
        // The view model is created before the fragment, so it already exists when the fragment
        // looks it up in onViewCreated.
        robotStoreSideMenuRowViewModel = createViewModel()
        robotStoreSideMenuRowFragment = createFragment().also { robotStoreSideMenuRowFragmentHold = it.get() }
    }

    private fun createViewModel(): RobotStoreSideMenuNavRowViewModel{
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        val type = RobotStoreSideMenuNavRowViewModel.getTypeName()

        // Drop a view model left over under the same scope before creating a new one
        if (RegistryService.getInstance().viewModelFactory.getViewModel(type, finalId) != null) {
            viewModelFactory.destroyViewModel(type, finalId)
        }

        // Wires this component and mComponentDelegate as the view model's event delegate, then
        // returns it. Both casts throw if the factory returns another type for this type name.
        return (viewModelFactory.createViewModel(
            type,
            finalId,
            activeAssets,
            "DEFAULT_VIEW_STATE",
            viewModelCompletion)
            .also {
                (it as RobotStoreSideMenuNavRowViewModel).setComponentEventDelegate(this, mComponentDelegate)
            }) as RobotStoreSideMenuNavRowViewModel
    }


    /**
     * Broadcasts sent to this component are ignored.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun finish() {
        // The view model is removed before the base class finishes, unless a new home's row has put
        // its own under finalId since.
        if (RegistryService.getInstance().viewModelFactory.getViewModel(RobotStoreSideMenuNavRowViewModel.getTypeName(), finalId) === robotStoreSideMenuRowViewModel)
            RegistryService.getInstance().viewModelFactory.destroyViewModel(RobotStoreSideMenuNavRowViewModel.getTypeName(), finalId)
        super.finish()
    }

    private val viewModelCompletion = RobotStoreSideMenuNavRowViewModelCompletion()


    private inner class RobotStoreSideMenuNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                val result = (
                        (it.scopeId == finalId) and
                        (it.typeId == robotStoreSideMenuRowViewModel.type))

                // Every branch needs a context and does nothing without one. Code 8 builds a
                // ppf-main component from the same asset ids and the payload's raw data (an empty
                // string if there is no payload), starts it and closes the menu. Code 11 sends a
                // NAVIGATE_TO_STORE_TAB broadcast. Any other code shows a dialog.
                when (it.resultCode()) {
                    8 -> {
                        context?.let { ctx ->
                            CommonUIComponentRegistry.getInstance()
                                .createComponent(
                                    mAssetIds,
                                    "ppf-main",
                                    it.payload()?.rawData() ?: ""
                                ).start(ctx)
                            AppMainMenuStateReceiver.fireCloseMenu()
                        }
                    }
                    11 -> {
                        context?.let { ctx ->
                            val intent = Intent()
                                .apply {
                                    action = "NAVIGATE_TO_STORE_TAB"
                                }
                            // LocalBroadcastManager delivers only within this app process, to
                            // receivers registered with it for this action.
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
                        }
                    }
                    else -> {
                        context?.let { ctx ->
                            AlertDialog.Builder(ctx)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                }
            } ?: run {
                // A null result changes nothing and is only logged as a warning.
                Log.w(this::class.java.simpleName.take(23), "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
}
