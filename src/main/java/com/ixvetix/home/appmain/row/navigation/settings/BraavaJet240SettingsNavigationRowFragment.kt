/*
 * Fragment that shows one settings navigation row and drives it from a view model found by scope
 * id. onCreateView builds the row view, onViewCreated looks up the view model, onStart registers
 * the observer and calls load, and onStop unregisters it. State changes reach the row only while
 * the fragment is fully added and the change's scope matches. A "Ready" state sets the title,
 * icon, badge, accessibility text and the selection listener, and selecting the row calls back
 * into the view model.
 */
package com.ixvetix.home.appmain.row.navigation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponent
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.BraavaJet240SettingsNavRowViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

class BraavaJet240SettingsNavigationRowFragment :
    IRobotBaseFragment(),
    AppMainRowComponent.Listener {

    companion object {
        @JvmStatic
        fun newInstance(
            scopeId: String
        ) = BraavaJet240SettingsNavigationRowFragment().apply {
            // The scope is set right after construction, before the fragment is attached.
            this.scopeId = scopeId
        }
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsNavigationRow: AppMainNavigationRowComponent
    /**
     * Null when no matching view model exists for the scope. Every use is null-safe, so the row
     * then stays unconfigured.
     */
    private var viewModel: BraavaJet240SettingsNavRowViewModel? = null
    private val log = Log.getGlobalLogger()

    private var scopeId: String by FragmentArgumentDelegate()
    private val viewModelCallback = ViewModelCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up rather than creates a view model under scopeId. The as? cast gives null when
        // there is none or it has another type.
        viewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(
                BraavaJet240SettingsNavRowViewModel.getTypeName(),
                scopeId
            ) as? BraavaJet240SettingsNavRowViewModel

        val nullOrNot = if (viewModel == null) "" else "not"
        log.remotely(
            "BraavaJet240SettingsNav",
            "[Platform] SettingsNavigationRowViewModel is $nullOrNot null",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The row is both the fragment's root view and the target for all later state updates.
        val rowComponent = AppMainNavigationRowComponentImpl(requireContext())
        settingsNavigationRow = rowComponent
        return rowComponent
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so a state change caused by load reaches
        // viewModelCallback. It is removed in onStop, so callbacks arrive only while the fragment
        // is started.
        viewModel?.registerObserver(viewModelCallback)
        viewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.unregisterObserver(viewModelCallback)
    }

    /**
     * Called through the listener that the "Ready" state sets on the row.
     */
    override fun onSelection() {
        viewModel?.navigationRowSelected()
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes are dropped while the fragment is not fully added. The "Ready" branch calls
            // requireContext, which throws when the fragment is detached.
            if (!isFullyAddedToActivity()) {
                return log.d(
                    ViewModelCallback::class.java.simpleName.substring(
                        0,
                        ViewModelCallback::class.java.simpleName.length.coerceAtMost(23)
                    ),
                    "[onViewStateChanged] Fragment is not ready for view config, ignoring!"
                )
            }

            (changeId ?: null)?.let {
                // Verify scope is correct
                if (it.scopeId == scopeId) {
                    // The state is read fresh from the view model rather than from changeId. A
                    // null state changes nothing.
                    viewModel?.currentState()?.let { viewState ->
                        when (viewState.configuration) {
                            "Loading" -> {
                                // Nothing to show while loading
                            }
                            "Ready" -> {
                                // Get row resources
                                val rowIcon = DynamicResourcesUtils.getImageResource(
                                    requireContext(),
                                    viewState.leadingImageName ?: ""
                                )

                                // Settings
                                settingsNavigationRow.also { row ->
                                    row.setTitle(viewState.rowTitle)
                                    row.setIcon(rowIcon)
                                    row.setBadgeHidden(viewState.isBadgeHidden)
                                    row.setAccessibilityText(viewState.rowAccessibilityText)
                                    // The listener is set again on each "Ready" update, which is
                                    // how row selection reaches onSelection.
                                    row.setListener(this@BraavaJet240SettingsNavigationRowFragment)
                                }
                            }
                            else -> {
                                // Any configuration other than "Loading" or "Ready" leaves the row
                                // as it was and is only logged.
                                log.d(
                                    ViewModelCallback::class.java.simpleName.substring(
                                        0,
                                        ViewModelCallback::class.java.simpleName.length.coerceAtMost(
                                            23
                                        )
                                    ),
                                    "[onViewStateChanged] Unknown configuration: ${viewState.configuration}"
                                )
                            }
                        }
                    }
                } else {
                    // Changes for another scope are logged and ignored.
                    log.d(
                        ViewModelCallback::class.java.simpleName.substring(
                            0,
                            ViewModelCallback::class.java.simpleName.length.coerceAtMost(23)
                        ),
                        "[onViewStateChanged] Invalid scope: ${it.scopeId}"
                    )
                }
            } ?: run {
                // Runs when changeId is null, since the let block is then skipped.
                log.w(
                    ViewModelCallback::class.java.simpleName.substring(
                        0,
                        ViewModelCallback::class.java.simpleName.length.coerceAtMost(23)
                    ),
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
                )
            }
        }
    }
}
