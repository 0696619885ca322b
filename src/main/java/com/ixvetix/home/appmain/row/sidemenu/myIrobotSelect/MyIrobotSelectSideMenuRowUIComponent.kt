/*
 * Owns the side-menu row's view model and fragment and reacts when the view model completes an
 * action. start creates the view model under the fixed scope VIEW_MODEL_SCOPE and builds a
 * fragment with that same scope, so the fragment's lookup finds this view model. A completion with
 * result code 9 opens a web view component for the view model's navigation URL and closes the side
 * menu; any other code shows an alert dialog. finish destroys the view model before the base class
 * finishes.
 */
package com.ixvetix.home.appmain.row.sidemenu.myIrobotSelect

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.MyiRobotSelectSideMenuNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.AppMainMenuStateReceiver
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.util.IRUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

// Longest log tag Android accepts
private const val MAX_TAG_LENGTH = 23

/**
 * [MyIrobotSelectSideMenuRowUIComponent] is responsible for creating [MyIrobotSelectSideMenuRowFragment]
 * with a linked [MyiRobotSelectSideMenuNavRowViewModel].
 */
class MyIrobotSelectSideMenuRowUIComponent: BaseUIComponent {

    companion object{
        /**
         * Passed both to createViewModel and to the fragment, which looks its view model up by the
         * same type name and scope.
         */
        private const val VIEW_MODEL_SCOPE = "MyIrobotSelectSideMenu"
    }

    /**
     * Held weakly here; the strong reference below keeps the fragment alive for getFragment.
     */
    private var myIrobotSelectSideMenuRowFragment: WeakReference<MyIrobotSelectSideMenuRowFragment>? = null
    private var myIrobotSelectSideMenuRowFragmentInstance: MyIrobotSelectSideMenuRowFragment? = null

    /**
     * Set in start; finish and onComplete read it, so start must run first or a lateinit access
     * fails.
     */
    private lateinit var myIrobotSelectSideMenuRowViewModel: MyiRobotSelectSideMenuNavRowViewModel
    private val myIrobotSelectSideMenuRowViewModelCompletion = MyIrobotSelectSideMenuNavRowViewModelCompletion()

    // region Constructor and start/finish methods

    constructor(assetIds: ArrayList<String>, payload: String) : super(assetIds, payload)

    override fun start(context: Context) {
        super.start(context)

        // Create view model
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets

        // The hard cast throws if the factory returns any other type.
        myIrobotSelectSideMenuRowViewModel = (
                RegistryService.getInstance().viewModelFactory.createViewModel(
                    MyiRobotSelectSideMenuNavRowViewModel.getTypeName(),
                    VIEW_MODEL_SCOPE,
                    activeAssets,
                    "DEFAULT_VIEW_STATE",
                    myIrobotSelectSideMenuRowViewModelCompletion
                ) as MyiRobotSelectSideMenuNavRowViewModel
        )

        myIrobotSelectSideMenuRowFragmentInstance = MyIrobotSelectSideMenuRowFragment.newInstance(VIEW_MODEL_SCOPE)
        myIrobotSelectSideMenuRowFragment = WeakReference(myIrobotSelectSideMenuRowFragmentInstance)
    }

    /**
     * Destroys the view model under the same type and scope it was created with, before the base
     * class finishes, unless a new home's row has put its own there since.
     */
    override fun finish() {
        // === compares identity, so a distinct view model later created under the same type and
        // scope is left alone.
        if (RegistryService.getInstance().viewModelFactory.getViewModel(MyiRobotSelectSideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE) === myIrobotSelectSideMenuRowViewModel)
            RegistryService.getInstance().viewModelFactory.destroyViewModel(MyiRobotSelectSideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        super.finish()
    }

    // endregion

    override fun getFragment(): MyIrobotSelectSideMenuRowFragment? {
        // Returns null before start.
        return myIrobotSelectSideMenuRowFragment?.get()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // nothing needed ..
    }

    // region View model callbacks

    private inner class MyIrobotSelectSideMenuNavRowViewModelCompletion : CoreViewModelCompletionCallback() {

        /**
         * Runs on the view model's completion; a null result only logs a warning through
         * android.util.Log.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.
            run {
                // Scope and type are compared, but the outcome does not gate the handling
                this.scopeId == VIEW_MODEL_SCOPE
                typeId == myIrobotSelectSideMenuRowViewModel.type

                // Both branches act only when context is non-null; otherwise the result is dropped
                // silently.
                if(this.resultCode() == 9) {

                    context?.let {
                        val assetId = IRUtils.getCurrentActiveAssetId()
                        // The payload carries myIrobotSelectNavigationUrl with the "modal_view"
                        // value.
                        val message =
                            WebViewUtils.getPayloadForMessageCenter(myIrobotSelectSideMenuRowViewModel.myIrobotSelectNavigationUrl, "", "modal_view", mAssetId, null)
                        // A new "webview" component is created for the current active asset and
                        // started on this context, then the menu-close event is fired.
                        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "webview", message.toString()).start(it)
                        //close side menu
                        AppMainMenuStateReceiver.fireCloseMenu()
                    }

                } else {

                    context?.let {
                        // The dialog has only an OK button with no listener, so pressing it just
                        // dismisses it.
                        AlertDialog.Builder(it)
                            .setMessage("This option will be available soon!")
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            } ?: Log.w(MyIrobotSelectSideMenuNavRowViewModelCompletion::class.java.simpleName.take(MAX_TAG_LENGTH), "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
        }

    }

    // endregion

}
