/*
 * Shows one help navigation row and binds it to a HelpNavRowViewModel found by the scope id given
 * to newInstance. Android calls onCreateView first, which builds the row component. onViewCreated
 * then fetches the view model from the registry's factory, onStart registers the callback and asks
 * the model to load, and onStop unregisters it. State changes arrive in the inner callback. It
 * applies the model's current state to the row only when the fragment is attached and the change
 * carries this fragment's scope. Taps on the row go back to the model through onSelection.
 */
package com.ixvetix.home.appmain.row.navigation.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponent
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HelpNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

// Log tag: the receiver's class name, cut to 23 characters
private inline val <reified T : Any> T.TAG: String
    get() = if (T::class.java.simpleName.length > 23) T::class.java.simpleName.substring(0, 23) else T::class.java.simpleName

class HelpNavigationRowFragment: IRobotBaseFragment(), AppMainRowComponent.Listener {

    private val log: ILogger = Log.getGlobalLogger()
    /**
     * Must be set before onViewCreated reads it, as newInstance does right after construction.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * Assigned in onCreateView; the callback's setters rely on that having happened.
     */
    private lateinit var helpNavigationRow: AppMainNavigationRowComponent
    /**
     * Stays null when the factory has nothing for this scope or returns another type, and every
     * use is null-safe, so the row then simply never fills in.
     */
    private var helpNavigationRowViewModel: HelpNavRowViewModel? = null
    /**
     * A single instance, so the same object that onStart registers is the one onStop removes.
     */
    private val helpNavigationRowViewModelCallback = HelpNavRowViewModelCallback()


    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) =
                HelpNavigationRowFragment().apply {
                    this.scopeId = scopeId
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val helpNavigationRowViewModel = RegistryService.getInstance().viewModelFactory
                .getViewModel(HelpNavRowViewModel.getTypeName(), scopeId)
        // The safe cast turns a missing or wrong-typed model into null instead of throwing.
        this.helpNavigationRowViewModel = helpNavigationRowViewModel as? HelpNavRowViewModel
        // Only feeds the log text, giving "is not null" when found and "is  null" otherwise.
        val negation = if (this.helpNavigationRowViewModel != null) {"not"} else {""}
        log.remotely(TAG, "[Platform] HelpNavigationRowViewModel is $negation null", null)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val component = AppMainNavigationRowComponentImpl(requireContext())
        helpNavigationRow = component
        return component
    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets the callback hear the state change that load raises.
        helpNavigationRowViewModel?.registerObserver(helpNavigationRowViewModelCallback)
        helpNavigationRowViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so a stopped fragment receives no updates.
        helpNavigationRowViewModel?.unregisterObserver(helpNavigationRowViewModelCallback)
    }

    private inner class HelpNavRowViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Skips updates while detached, because the Ready branch calls requireContext and
            // touches the row view.
            if (!this@HelpNavigationRowFragment.isFullyAddedToActivity()) {
                log.d(TAG, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }

            // Several rows can share the observer stream, so only changes whose scopeId equals
            // ours are applied; "HelpNavigationRow-7" ignores a change for "HelpNavigationRow-8".
            changeId?.let {changeId ->
                scopeId.let { scopeId ->
                    if (changeId.scopeId == scopeId) {
                        helpNavigationRowViewModel?.currentState()?.let { viewState ->
                            when (viewState.configuration) {
                                "Ready" -> {
                                    // A null image name is passed on as an empty string rather
                                    // than skipped.
                                    val resourceName = DynamicResourcesUtils.getImageResource(requireContext(), viewState.leadingImageName ?: "")

                                    helpNavigationRow.setTitle(viewState.rowTitle)
                                    helpNavigationRow.setIcon(resourceName)
                                    helpNavigationRow.setBadgeHidden(viewState.isBadgeHidden)
                                    helpNavigationRow.setAccessibilityText(viewState.rowAccessibilityText)

                                    // The listener is attached only in the Ready branch, so the
                                    // row is wired to onSelection only once a Ready state has been
                                    // applied.
                                    helpNavigationRow.setListener(this@HelpNavigationRowFragment)
                                }
                                "Loading" -> {
                                    // nothing to show while loading
                                }
                                else -> {
                                    log.d(TAG, "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                                }
                            }
                        }
                    } else {
                        log.d(TAG, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                    }
                }
            } ?: run {
                // A null changeId cannot be matched to a scope, so it is logged and dropped.
                log.w(TAG, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }

        }
    }

    /**
     * Does nothing when no view model was found.
     */
    override fun onSelection() {
        // ROW Clicked
        helpNavigationRowViewModel?.navigationRowSelected()
    }

}
