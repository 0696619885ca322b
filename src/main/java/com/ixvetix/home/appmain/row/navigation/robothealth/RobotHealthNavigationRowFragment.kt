/*
 * Shows a robot-health navigation row and forwards taps on it to its view model. The fragment
 * keeps only a scope id as its argument, and onViewCreated uses it to look up a
 * RobotHealthNavRowViewModel created elsewhere under that scope. Between onStart and onStop the
 * fragment observes the view model and asks it to load. A state change is applied to the row view
 * only when the fragment is attached, the change's scope matches, and the configuration is
 * "Ready". The row's listener is set during that update, so onSelection can only be reached after
 * a ready state has been shown.
 */
package com.ixvetix.home.appmain.row.navigation.robothealth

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
import com.ixvetix.core.RobotHealthNavRowViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import kotlin.jvm.JvmStatic

class RobotHealthNavigationRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): RobotHealthNavigationRowFragment = RobotHealthNavigationRowFragment().apply {
            this.scopeId = scopeId
        }
    }

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Set by newInstance and read back through FragmentArgumentDelegate. It is both the key for
     * looking up the view model and the filter for incoming state changes.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * Assigned in onCreateView. The observer is only registered later, in onStart, so the state
     * handler finds this initialised.
     */
    private lateinit var navigationRow: AppMainNavigationRowComponent
    private var viewModel: RobotHealthNavRowViewModel? = null

    private val viewModelCallback = RobotHealthNavRowViewModelCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the lookup fails or returns another class, viewModel stays null, and the safe calls
        // then skip every later use.
        viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(RobotHealthNavRowViewModel.getTypeName(), scopeId) as? RobotHealthNavRowViewModel
        val which = if (viewModel == null) "" else "not"
        log.remotely("RobotHealthNavigationRo", "[Platform] RobotHealthNavigationRowViewModel is $which null", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AppMainNavigationRowComponentImpl(requireContext()).also {
            navigationRow = it
        }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load, so it is in place for the state changes that
        // loading triggers.
        viewModel?.registerObserver(viewModelCallback)
        viewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so state updates stop reaching the row
        // while the fragment is stopped.
        viewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onSelection() {
        viewModel?.navigationRowSelected()
    }

    private inner class RobotHealthNavRowViewModelCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // The check protects the requireContext call and the view updates below when a
            // callback arrives while the fragment is not attached.
            if (!isFullyAddedToActivity) {
                val TAG: String = if (RobotHealthNavRowViewModelCallback::class.java.simpleName.length > 23) {
                    RobotHealthNavRowViewModelCallback::class.java.simpleName.substring(0, 23)
                } else {
                    RobotHealthNavRowViewModelCallback::class.java.simpleName
                }
                log.d(TAG, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }
            // A missing view model or state also falls through to the warning below
            changeId?.let {
                if (changeId.scopeId == scopeId) {
                    viewModel?.currentState()?.let { state ->
                        if (state.configuration == "Ready") {
                            // A null image name becomes an empty string before the resource
                            // lookup.
                            val iconRresourceName = state.leadingImageName ?: ""
                            val iconResource = DynamicResourcesUtils.getImageResource(requireContext(), iconRresourceName)
                            navigationRow.setTitle(state.rowTitle)
                            navigationRow.setIcon(iconResource)
                            navigationRow.setBadgeHidden(state.isBadgeHidden)
                            navigationRow.setAccessibilityText(state.rowAccessibilityText)
                            navigationRow.setListener(this@RobotHealthNavigationRowFragment)
                        } else {
                            val TAG: String = if (RobotHealthNavRowViewModelCallback::class.java.simpleName.length > 23) {
                                RobotHealthNavRowViewModelCallback::class.java.simpleName.substring(0, 23)
                            } else {
                                RobotHealthNavRowViewModelCallback::class.java.simpleName
                            }
                            log.d(TAG, "[onViewStateChanged] Unknown configuration: ${state.configuration}")
                        }
                    }
                } else {
                    val TAG: String = if (RobotHealthNavRowViewModelCallback::class.java.simpleName.length > 23) {
                        RobotHealthNavRowViewModelCallback::class.java.simpleName.substring(0, 23)
                    } else {
                        RobotHealthNavRowViewModelCallback::class.java.simpleName
                    }
                    log.d(TAG, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                }
            } ?: run {
                val TAG: String = if (RobotHealthNavRowViewModelCallback::class.java.simpleName.length > 23) {
                    RobotHealthNavRowViewModelCallback::class.java.simpleName.substring(0, 23)
                } else {
                    RobotHealthNavRowViewModelCallback::class.java.simpleName
                }
                log.w(TAG, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }
}
