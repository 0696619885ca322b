/*
 * Base fragment for one side-menu row. Subclasses supply the row view, a scope id and a mode, and
 * this class binds the row to a RobotStoreSideMenuNavRowViewModel held by the registry's view
 * model factory under that scope. The view model is looked up in onViewCreated and observed from
 * onStart to onStop, and it is asked to load the mode on every start. When it reports a Ready
 * state for this scope, the row gets its title, accessibility text and click listener, and clicks
 * go back to the view model.
 */
package com.ixvetix.home.appmain.row.common.robotstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.NavigationRowViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotStoreMenuRowMode
import com.ixvetix.core.RobotStoreSideMenuNavRowViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment

abstract class RobotStoreMenuRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    private val log: ILogger = Log.getGlobalLogger()

    protected abstract var scopeId: String
    protected abstract var robotStoreSideMenuRow: AppMainRowComponent
    protected abstract fun createRowView(): View
    protected abstract val mode: RobotStoreMenuRowMode

    /**
     * Stays null when the factory holds nothing under scopeId or holds another type there, because
     * the as? cast then yields null. Every later use goes through ?., so the row then does
     * nothing.
     */
    private var robotStoreSideMenuNavRowViewModel: RobotStoreSideMenuNavRowViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the subclass must have set scopeId by then. onStart
        // relies on this lookup having already run.
        robotStoreSideMenuNavRowViewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
            RobotStoreSideMenuNavRowViewModel.getTypeName(), scopeId) as? RobotStoreSideMenuNavRowViewModel
        // The tag is cut to 23 characters, the tag length limit of Android logging.
        log.remotely(
            RobotStoreMenuRowFragment::class.java.simpleName.take(23),
            "[Platform] RobotStoreSideMenuNavRowViewModel is ${if(robotStoreSideMenuNavRowViewModel == null) "" else "not"} null",
            null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createRowView()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load so that state changes raised by loading reach the
        // callback. onStop undoes the registration, so updates arrive only while the fragment is
        // started.
        robotStoreSideMenuNavRowViewModel?.registerObserver(robotStoreSideMenuNavRowViewModelCallback)
        robotStoreSideMenuNavRowViewModel?.load(mode)
    }

    override fun onStop() {
        super.onStop()
        robotStoreSideMenuNavRowViewModel?.unregisterObserver(robotStoreSideMenuNavRowViewModelCallback)
    }

    /**
     * Property initializers run during construction, before any lifecycle callback, so this is set
     * by the time onStart uses it even though it is declared below.
     */
    private val robotStoreSideMenuNavRowViewModelCallback = RobotStoreSideMenuNavRowViewModelCallback()

    private inner class RobotStoreSideMenuNavRowViewModelCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Updates that arrive while the fragment is not attached are dropped, not queued. The
            // next onStart calls load(mode) again.
            if (!isFullyAddedToActivity()) {
                log.d(this::class.java.simpleName.take(23), "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }
            changeId?.let {
                // Only changes for this fragment's own scope are applied. Changes for other scopes
                // are logged and ignored.
                if (it.scopeId == scopeId) {
                    robotStoreSideMenuNavRowViewModel?.let { viewModel ->
                        viewModel.currentState()?.let { viewState ->
                            when (viewState.configuration) {
                                "Loading" -> {
                                    // Nothing to show until the state is ready
                                }
                                "Ready" -> {
                                    // Only Ready touches the row. Loading leaves whatever is
                                    // already shown.
                                    updateRowView(viewState)
                                }
                                else -> {
                                    log.d(this::class.java.simpleName.take(23), "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                                }
                            }
                        }
                    }
                }
                else {
                    log.d(this::class.java.simpleName.take(23), "[onViewStateChanged] Invalid scope: ${it.scopeId}")
                }
            } ?: run {
                log.w(this::class.java.simpleName.take(23), "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    /**
     * An override that skips super leaves the row without its title, text and listener. The
     * listener is set only here, so the row reports no selections until the first Ready state.
     */
    protected open fun updateRowView(state: NavigationRowViewState) {
        robotStoreSideMenuRow.setTitle(state.rowTitle)
        robotStoreSideMenuRow.setAccessibilityText(state.rowAccessibilityText)
        robotStoreSideMenuRow.setListener(this)
    }

    /**
     * Passes the row's click to the view model. Nothing happens if no view model was found.
     */
    override fun onSelection() {
        robotStoreSideMenuNavRowViewModel?.navigationRowSelected()
    }
}
