/*
 * Builds the robot health navigation row: on start it recreates a view model under a per-asset
 * scope, connects it to this component's event delegate, and creates the row fragment for the same
 * scope. The view model reports results through the inner completion callback, which drops other
 * scopes and, by result code, opens a robot health component, a modal web view, or a "coming soon"
 * dialog. start and finish must work on the same scope id, which is rebuilt from mAssetId on each
 * read. finish destroys the view model and drops the strong fragment reference.
 */
package com.ixvetix.home.appmain.row.navigation.robothealth

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotHealthNavRowViewModel
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.util.IRUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

class RobotHealthNavigationRowUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "RobotHealthNavigationRow"
    }

    /**
     * Created once per component and passed to createViewModel, so every start reuses the same
     * callback.
     */
    private val navigationRowViewModelCompletion = RobotHealthNavRowViewModelCompletion()
    /**
     * Held weakly here, with heldFragment keeping the fragment alive from start until finish.
     * getFragment returns null once the fragment is collected.
     */
    private var navigationRowFragment: WeakReference<RobotHealthNavigationRowFragment>? = null
    /**
     * Strong reference set in start and cleared in finish.
     */
    private var heldFragment: RobotHealthNavigationRowFragment? = null
    private var viewModel: RobotHealthNavRowViewModel? = null

    /**
     * With an asset id of "A1" this gives "RobotHealthNavigationRow-A1".
     */
    private val finalScopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    override fun getFragment() = navigationRowFragment?.get()

    override fun start(context: Context) {
        super.start(context)
        val activeAssetIds =
            RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // run makes destroyViewModel and createViewModel act on the one factory instance.
        viewModel = RegistryService.getInstance().viewModelFactory.run {
            // Removes any view model already under this scope, so the one created next is new.
            destroyViewModel(RobotHealthNavRowViewModel.getTypeName(), finalScopeId)
            (createViewModel(
                RobotHealthNavRowViewModel.getTypeName(),
                finalScopeId,
                activeAssetIds,
                "DEFAULT_VIEW_STATE",
                navigationRowViewModelCompletion
            ) as? RobotHealthNavRowViewModel)?.apply {
                // The as? cast gives null when the factory returns another type, and then no
                // delegate is set.
                setComponentEventDelegate(
                    this@RobotHealthNavigationRowUIComponent,
                    mComponentDelegate
                )
            }
        }
        // Fails with IllegalArgumentException before any fragment exists if creation or the cast
        // failed.
        require(viewModel != null) { "Cannot create RobotHealthNavRowViewModel" }
        // The fragment gets the same scope id as the view model.
        navigationRowFragment = WeakReference(
            RobotHealthNavigationRowFragment.newInstance(finalScopeId).also { heldFragment = it }
        )
    }

    override fun finish() {
        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(RobotHealthNavRowViewModel.getTypeName(), finalScopeId)
        // Once this is cleared only the weak reference remains, so getFragment can return null
        // after collection.
        heldFragment = null
        super.finish()
    }

    /**
     * Broadcasts are ignored.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) = Unit

    private inner class RobotHealthNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult != null) {
                // Results meant for another scope are dropped silently
                if (completionResult.scopeId != finalScopeId) return
                // The result code picks the action: 10 opens robot health, 11 opens a web view,
                // and any other code, such as 12, shows the dialog.
                val handled = when (completionResult.resultCode()) {
                    // Open the robot health component with the raw payload
                    10 -> {
                        // A null payload or null raw data is passed on as an empty string.
                        context?.let { nonNullContext ->
                            CommonUIComponentRegistry.getInstance().createComponent(
                                mAssetIds,
                                "robot-health",
                                completionResult.payload()?.rawData() ?: ""
                            ).start(nonNullContext)
                        }
                    }
                    // Open the payload's url in a modal web view
                    11 -> {
                        completionResult.payload()?.let { payload ->
                            val url = payload.stringValue("url", "")
                            context?.let { nonNullContext ->
                                CommonUIComponentRegistry.getInstance().createComponent(
                                    mAssetIds,
                                    "webview",
                                    WebViewUtils.getPayloadForMessageCenter(
                                        url,
                                        "",
                                        "modal_view",
                                        IRUtils.getCurrentActiveAssetId()
                                    ).toString()
                                ).start(nonNullContext)
                            }
                        }
                    }
                    else -> {
                        // The dialog has only an OK button with no listener, so it simply closes.
                        context?.let { nonNullContext ->
                            AlertDialog.Builder(nonNullContext)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                }
                // A branch gives null when context is null, or for code 11 when the payload is
                // null. Those results fall through to the warning below, just like a null result.
                if (handled != null) return
            }

            val simpleName = RobotHealthNavRowViewModelCompletion::class.java.simpleName
            // The tag is cut to at most 23 characters, the Android log tag limit. The 36-character
            // class name becomes its first 23.
            Log.w(
                simpleName.substring(0, simpleName.length.coerceAtMost(23)),
                "[onComplete] completionResult: Not expecting result to be null. Ignoring!"
            )
        }
    }
}
