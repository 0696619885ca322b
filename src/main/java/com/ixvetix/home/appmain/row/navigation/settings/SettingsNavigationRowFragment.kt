/*
 * Shows one navigation row and keeps it in sync with a view model found by scope id. onCreateView
 * builds the row view. onViewCreated looks up the view model from the registry factory without
 * creating one. onStart registers the observer and then triggers load, and onStop unregisters it.
 * A view-state change reaches the row only when the fragment is attached, the change carries this
 * fragment's scope, and the state is "Ready". A selection on the row is passed on to the view
 * model.
 */
package com.ixvetix.home.appmain.row.navigation.settings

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
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotSettingsNavRowViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

class SettingsNavigationRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    // region -- Static Functions

    companion object {
        // region -- Static Functions

        @JvmStatic
        fun newInstance(scopeId: String): SettingsNavigationRowFragment {
            // The scope id is stored in the fragment arguments through the delegate, so it is set
            // before the fragment is attached.
            return SettingsNavigationRowFragment().apply {
                this.scopeId = scopeId
            }
        }

        // endregion
    }

    // endregion

    // region -- Private Properties

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Stays null if the factory holds no matching view model for scopeId; every use is null-safe,
     * so in that case the row is never filled.
     */
    private var settingsNavigationRowViewModel: RobotSettingsNavRowViewModel? = null

    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * Set in onCreateView; the callback touches it only after the isFullyAddedToActivity check.
     */
    private lateinit var settingsNavigationRow: AppMainNavigationRowComponent

    private val settingsNavigationRowViewModelCallback = RobotSettingsNavRowViewModelCallback()

    // endregion

    // region -- Overridden Functions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only looks the view model up, so something else must already have created it under
        // this type name and scope.
        settingsNavigationRowViewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(RobotSettingsNavRowViewModel.getTypeName(), scopeId) as? RobotSettingsNavRowViewModel

        // A view model that is found logs "is not null", and a missing one logs "is  null".
        val vmStatus = if (settingsNavigationRowViewModel != null) "not" else ""
        log.remotely(
            "SettingsNavigationRowFr",
            "[Platform] SettingsNavigationRowViewModel is $vmStatus null",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AppMainNavigationRowComponentImpl(requireContext()).also {
            settingsNavigationRow = it
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load() lets any state change that load triggers reach the callback.
        settingsNavigationRowViewModel?.registerObserver(settingsNavigationRowViewModelCallback)
        settingsNavigationRowViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with onStart, so no view updates arrive while the fragment is stopped.
        settingsNavigationRowViewModel?.unregisterObserver(settingsNavigationRowViewModelCallback)
    }

    // endregion

    // region -- Row Listener

    override fun onSelection() {
        settingsNavigationRowViewModel?.navigationRowSelected()
    }

    // endregion

    // region -- Private Functions

    private inner class RobotSettingsNavRowViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes that arrive before the view exists or after the fragment detaches are
            // dropped, and the row is not touched.
            if (!isFullyAddedToActivity()) {
                log.d(
                    RobotSettingsNavRowViewModelCallback::class.java.simpleName.take(23),
                    "[onViewStateChanged] Fragment is not ready for view config, ignoring!"
                )
                return
            }

            changeId?.let {
                // Notifications for other scopes, such as other rows sharing the view model type,
                // are ignored.
                val isScopeIdValid = it.scopeId == scopeId
                if (!isScopeIdValid) {
                    log.d(
                        RobotSettingsNavRowViewModelCallback::class.java.simpleName.take(23),
                        "[onViewStateChanged] Invalid scope: ${it.scopeId}"
                    )
                    return
                }

                // A "Loading" state leaves the row as it was.
                settingsNavigationRowViewModel?.currentState()?.let { state ->
                    when (state.configuration) {
                        "Loading" -> {}
                        "Ready" -> {
                            // Construct image
                            val leadingImageResource = DynamicResourcesUtils.getImageResource(
                                requireContext(),
                                state.leadingImageName.orEmpty()
                            )

                            // The icon resource is resolved from the state's image name before the
                            // row is updated.
                            with(settingsNavigationRow) {
                                setTitle(state.rowTitle)
                                setIcon(leadingImageResource)
                                setBadgeHidden(state.isBadgeHidden)
                                setAccessibilityText(state.rowAccessibilityText)
                                // The listener is attached only on a "Ready" state, so selections
                                // made before the first ready state are not forwarded.
                                setListener(this@SettingsNavigationRowFragment)
                            }
                        }
                        else -> {
                            // Unknown configurations are only logged, and the row keeps its
                            // earlier content.
                            log.d(
                                RobotSettingsNavRowViewModelCallback::class.java.simpleName.take(23),
                                "[onViewStateChanged] Unknown configuration: ${state.configuration}"
                            )
                        }
                    }
                }
            } ?: log.w(
                RobotSettingsNavRowViewModelCallback::class.java.simpleName.take(23),
                "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
            )
        }
    }

    // endregion
}
