/*
 * Shows one side-menu row and keeps it in step with a navigation row view model that some other
 * code has already registered under this fragment's scope. The view model is looked up when the
 * view is created, and a failed lookup is reported to Crashlytics. While the fragment is started,
 * it observes that view model and asks it to load. A "Ready" state fills in the row's title and
 * accessibility text and makes the fragment the row's listener, so a tap is passed back to the
 * view model.
 */
package com.ixvetix.home.appmain.row.sidemenu.accountprivacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainMenuRowComponent
import com.ixvetix.common.ui.view.row.component.AppMainMenuRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.AccountPrivacySideMenuNavRowViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment

class AccountPrivacySideMenuRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    /**
     * Stays null when the lookup finds nothing; every later use is null-safe, so the row then
     * stays blank and taps do nothing.
     */
    private var accountPrivacySideMenuNavRowViewModel: AccountPrivacySideMenuNavRowViewModel? = null
    /**
     * Set only through newInstance; it must equal the scope the view model was created under, or
     * the lookup and the callback's scope check both fail.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    private val log = Log.getGlobalLogger()
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated and
     * onStart, so the callback only touches it once the view exists.
     */
    private lateinit var accountPrivacySideMenuRow: AppMainMenuRowComponent
    /**
     * A single instance is kept so that unregisterObserver in onStop removes the same object that
     * onStart registered.
     */
    private val accountPrivacySideMenuNavRowViewModelCallback = AccountPrivacySideMenuNavRowViewModelCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Log tags are limited to 23 characters
        val tag = AccountPrivacySideMenuRowFragment::class.java.simpleName.take(23)
        // Only looks the view model up and never creates it, so creation under the same scope must
        // happen before this view is built.
        val viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(AccountPrivacySideMenuNavRowViewModel.getTypeName(), scopeId)
        accountPrivacySideMenuNavRowViewModel = if (viewModel != null) {
            log.remotely(tag, "[Platform] AccountPrivacySideMenuNavRowViewModel is not null", null)
            // The cast throws ClassCastException if the factory returns some other type for this
            // type name.
            viewModel as AccountPrivacySideMenuNavRowViewModel
        } else {
            val message = "E/$tag: [Platform] AccountPrivacySideMenuNavRowViewModel is null"
            FirebaseCrashlytics.getInstance().apply {
                log(message)
                // Recorded as a non-fatal exception; the fragment keeps running with a null view
                // model.
                recordException(Exception(message))
            }
            null
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        accountPrivacySideMenuRow = AppMainMenuRowComponentImpl(requireContext())
        return accountPrivacySideMenuRow as View
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load so that a state change reported by load is not
        // missed.
        accountPrivacySideMenuNavRowViewModel?.registerObserver(accountPrivacySideMenuNavRowViewModelCallback)
        accountPrivacySideMenuNavRowViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // No view updates arrive while stopped; the next onStart registers again and reloads.
        accountPrivacySideMenuNavRowViewModel?.unregisterObserver(accountPrivacySideMenuNavRowViewModelCallback)
    }

    override fun onSelection() {
        // This is reached only after a "Ready" state has made this fragment the row's listener.
        accountPrivacySideMenuNavRowViewModel?.navigationRowSelected()
    }

    private inner class AccountPrivacySideMenuNavRowViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Log tags are limited to 23 characters
            val tag = AccountPrivacySideMenuNavRowViewModelCallback::class.java.simpleName.take(23)
            // Changes that arrive while the fragment is not attached are dropped, because touching
            // the row then could fail; the next onStart reloads the state.
            if (!isFullyAddedToActivity()) {
                log.d(tag, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }

            // completed is false only when changeId is null or there is no view model or current
            // state. A foreign scope still counts as handled: for example, a change scoped "Other"
            // against this fragment's scope is logged as invalid, and no warning follows.
            val completed: Boolean = changeId?.run {
                // Inside run, a bare scopeId means the changeId's scope; the fragment's own scope
                // needs the qualified this.
                return@run if (scopeId == this@AccountPrivacySideMenuRowFragment.scopeId) {
                    this@AccountPrivacySideMenuRowFragment.accountPrivacySideMenuNavRowViewModel?.currentState()?.let { state ->
                        when (state.configuration) {
                            "Ready" -> {
                                this@AccountPrivacySideMenuRowFragment.accountPrivacySideMenuRow.setTitle(state.rowTitle)
                                this@AccountPrivacySideMenuRowFragment.accountPrivacySideMenuRow.setAccessibilityText(state.rowAccessibilityText)
                                // The listener is set only on "Ready", so taps before then never
                                // reach onSelection.
                                this@AccountPrivacySideMenuRowFragment.accountPrivacySideMenuRow.run { setListener(this@AccountPrivacySideMenuRowFragment) }
                            }
                            "Loading" -> {
                            }
                            else -> {
                                log.d(tag, "[onViewStateChanged] Unknown configuration: ${state.configuration}")
                            }
                        }
                        // "Loading" and unknown configurations also count as handled, so they
                        // raise no warning.
                        true
                    } ?: false
                } else {
                    log.d(tag, "[onViewStateChanged] Invalid scope: $scopeId")
                    true
                }
            } ?: false

            if (!completed) {
                // The message mentions a null changeId, but it also fires when the view model or
                // its current state is null.
                log.w(tag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    companion object {
        /**
         * newInstance - scopeId must match the scope the view model was created with
         */
        @JvmStatic
        fun newInstance(scopeId: String) = AccountPrivacySideMenuRowFragment().apply {
            this.scopeId = scopeId
        }
    }
}
