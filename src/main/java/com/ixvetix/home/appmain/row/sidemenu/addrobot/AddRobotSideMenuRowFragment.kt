package com.ixvetix.home.appmain.row.sidemenu.addrobot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainMenuRowComponent
import com.ixvetix.common.ui.view.row.component.AppMainMenuRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.AddRobotSideMenuNavRowViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.NavigationRowViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment

/**
 * Hosts one side-menu row. It only looks up its view model and never creates one, so the row stays
 * blank and inert until one exists for scopeId.
 */
class AddRobotSideMenuRowFragment : IRobotBaseFragment(),
    AppMainRowComponent.Listener {

    private val log: ILogger = Log.getGlobalLogger()
    private val addRobotSideMenuNavRowViewModelCallback = AddRobotSideMenuNavRowViewModelCallback()
    /**
     * This is set only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addRobotSideMenuRow: AppMainMenuRowComponent

    // View model
    private var addRobotSideMenuNavRowViewModel : AddRobotSideMenuNavRowViewModel? = null

    // Creates an instance of this class with the given scope ID.
    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) = AddRobotSideMenuRowFragment().apply {
            // scopeId is set after construction, not through a constructor argument, because the
            // system recreates fragments through the no-arg constructor.
            this.scopeId = scopeId
        }
    }

    private var scopeId: String? by FragmentArgumentDelegate()


    // <editor-fold desc="IRobotBaseFragment">
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetch the view model
        addRobotSideMenuNavRowViewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(AddRobotSideMenuNavRowViewModel.getTypeName(), scopeId)
                // as? gives null when there is no view model of this type for scopeId. Every later
                // use goes through ?., so nothing is loaded or selected.
                as? AddRobotSideMenuNavRowViewModel

        // The message reads "is not null" when the view model was found and "is  null" when it is
        // missing.
        log.remotely("AddRobotSideMenuRowFrag",
            "[Platform] AddRobotSideMenuNavRowViewModel is ${
                if (addRobotSideMenuNavRowViewModel != null) "not" else ""
            } null", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        AppMainMenuRowComponentImpl(requireContext())
            .also{
                addRobotSideMenuRow = it
            }

    /**
     * The observer is registered before load(), so a state change raised by the load reaches the
     * callback.
     */
    override fun onStart() {
        super.onStart()
        // Subscribe to the view model events
        addRobotSideMenuNavRowViewModel?.registerObserver(addRobotSideMenuNavRowViewModelCallback)

        // Tell the view model to load
        addRobotSideMenuNavRowViewModel?.load()
    }

    /**
     * This pairs with onStart. After a stop, the next start registers again and reloads.
     */
    override fun onStop() {
        super.onStop()

        // Unsubscribe from the view model events
        addRobotSideMenuNavRowViewModel?.unregisterObserver(addRobotSideMenuNavRowViewModelCallback)
    }
    // </editor-fold>

    // <editor-fold desc="AppMainRowComponent.Listener">
    override fun onSelection() {
        addRobotSideMenuNavRowViewModel?.navigationRowSelected()
    }
    // </editor-fold>

    // <editor-fold desc="AddRobotSideMenuNavRowViewModelCallback">
    private inner class AddRobotSideMenuNavRowViewModelCallback : CoreViewModelCallback() {

        // Log tags are limited to 23 characters
        private val loggerTag = javaClass.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }

        /**
         * Updates that arrive before the fragment is fully added are dropped and not retried. The
         * row catches up only on a later state change, or on the reload in the next onStart.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Only proceed once the fragment is fully added to its activity.
            if (!this@AddRobotSideMenuRowFragment.isFullyAddedToActivity()) {
                log.d(loggerTag, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }

            // A null changeId is logged as a warning and skipped.
            changeId?.let{ id ->
                // First, sanity check the changeId.  We only care about updates for the scope id
                // of the associated view model.
                if (id.scopeId != scopeId) {
                    log.d(loggerTag, "[onViewStateChanged] Invalid scope: ${id.scopeId}")
                    return
                }

                // Extract the updated view state from the view model.  This callback is only
                // called within the context of a view state change, so it's fully acceptable and
                // expected to have a non-null, valid state at this point.
                addRobotSideMenuNavRowViewModel?.currentState()?.let { currentState: NavigationRowViewState ->
                    when (currentState.configuration) {
                        "Loading" -> {
                            // Nothing to do while loading
                        }
                        "Ready" -> {
                            // Set the title
                            addRobotSideMenuRow.setTitle(currentState.rowTitle)
                            addRobotSideMenuRow.setAccessibilityText(currentState.rowAccessibilityText)
                            // The listener is attached only in Ready, so taps before the first
                            // Ready state never reach navigationRowSelected.
                            addRobotSideMenuRow.setListener(this@AddRobotSideMenuRowFragment)
                        }
                        else -> { log.d(loggerTag, "[onViewStateChanged] Unknown configuration: ${currentState.configuration}") }
                    }
                }

            } ?: run {
                log.w(loggerTag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }

    }
    // </editor-fold>

}
