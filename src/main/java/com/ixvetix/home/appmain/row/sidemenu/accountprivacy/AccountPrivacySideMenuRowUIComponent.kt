/*
 * Makes the account privacy row available as a menu component. start creates the navigation row
 * view model under a fixed scope, together with a completion callback, and then builds the
 * fragment that looks the view model up by that same scope. On completion, result code 6 opens the
 * account privacy screen; any other code shows an "available soon" dialog and closes the menu.
 * finish destroys the view model only if the scope still holds this component's instance, so start
 * must come before getFragment or finish are useful.
 */
package com.ixvetix.home.appmain.row.sidemenu.accountprivacy

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.AccountPrivacySideMenuNavRowViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.AppMainMenuStateReceiver

import java.lang.ref.WeakReference

class AccountPrivacySideMenuRowUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {
    /**
     * The fragment is also held strongly below, so getFragment returns it for as long as this
     * component lives.
     */
    private var accountPrivacySideMenuRowFragment: WeakReference<AccountPrivacySideMenuRowFragment>? = null
    private var heldAccountPrivacySideMenuRowFragment: AccountPrivacySideMenuRowFragment? = null
    /**
     * Assigned in start; calling finish before start throws UninitializedPropertyAccessException.
     */
    private lateinit var accountPrivacySideMenuRowViewModel: AccountPrivacySideMenuNavRowViewModel
    /**
     * This one instance is handed to createViewModel, so every completion of this view model
     * arrives here.
     */
    private val accountPrivacySideMenuRowViewModelCompletion = AccountPrivacySideMenuNavRowViewModelCompletion()

    /**
     * Returns null until start has run.
     */
    override fun getFragment(): AccountPrivacySideMenuRowFragment? {
        return accountPrivacySideMenuRowFragment?.get()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // No broadcasts to handle here
    }

    override fun start(context: Context) {
        super.start(context)
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // The view model is created before the fragment so that the fragment's lookup in
        // onViewCreated finds it.
        accountPrivacySideMenuRowViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(AccountPrivacySideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE, activeAssets, "DEFAULT_VIEW_STATE", accountPrivacySideMenuRowViewModelCompletion)
                as AccountPrivacySideMenuNavRowViewModel
        heldAccountPrivacySideMenuRowFragment = AccountPrivacySideMenuRowFragment.newInstance(VIEW_MODEL_SCOPE)
        accountPrivacySideMenuRowFragment = WeakReference(heldAccountPrivacySideMenuRowFragment)
    }

    override fun finish() {
        // Destroying the view model makes a later lookup by this scope return null until start
        // runs again. One that a new home's row has put in the scope since is left to that row.
        if (RegistryService.getInstance().viewModelFactory.getViewModel(AccountPrivacySideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE) === accountPrivacySideMenuRowViewModel)
            RegistryService.getInstance().viewModelFactory.destroyViewModel(AccountPrivacySideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        super.finish()
    }

    private inner class AccountPrivacySideMenuNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // result is false when completionResult or context is null, and that leads to the
            // warning below.
            val result = completionResult?.run {
                // For example, code 6 navigates, while a code such as 3 shows the dialog and
                // closes the menu.
                if (resultCode() == 6) {
                    context?.run {
                        AppUIComponentBridge.getInstance().goToAccountPrivacyScreen(this)
                        true
                    } ?: false
                } else {
                    context?.run {
                        AlertDialog.Builder(this)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        // The menu is closed right after the dialog is shown, so the dialog stays
                        // over whatever screen is underneath.
                        AppMainMenuStateReceiver.fireCloseMenu()
                        true
                    } ?: false
                }
            } ?: false

            if (!result) {
                // Log tags are limited to 23 characters
                val tag = AccountPrivacySideMenuNavRowViewModelCompletion::class.java.simpleName.take(23)
                Log.w(tag, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }

    companion object {
        /**
         * Creation, the fragment's lookup and finish all use this scope, so they must agree on it.
         */
        private const val VIEW_MODEL_SCOPE: String = "AccountPrivacySideMenu"
    }

}
