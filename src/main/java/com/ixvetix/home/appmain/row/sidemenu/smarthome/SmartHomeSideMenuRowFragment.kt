/*
 * Shows the smart home side-menu entry as a menu row driven by a view model that is looked up by
 * scope id. onCreateView builds the row, onViewCreated fetches the view model, onStart registers
 * the callback and calls load, and onStop unregisters it. The callback fills in the row once the
 * state reports Ready, and a selection is forwarded to the view model.
 */
package com.ixvetix.home.appmain.row.sidemenu.smarthome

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
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SmartHomeSideMenuNavRowViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment

class SmartHomeSideMenuRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Set by newInstance and used for two things: the view model lookup and the callback's scope
     * check.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    /**
     * Assigned in onCreateView and read only by the Ready branch of the callback.
     */
    private lateinit var smartHomeSideMenuRow: AppMainMenuRowComponent
    /**
     * Stays null if the factory returns nothing or a different type. Every use is a safe call, so
     * the row then stays empty and inert.
     */
    private var smartHomeSideMenuNavRowViewModel: SmartHomeSideMenuNavRowViewModel? = null

    private val smartHomeSideMenuNavRowViewModelCallback = SmartHomeSideMenuNavRowViewModelCallback()

    private inner class SmartHomeSideMenuNavRowViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Drops state updates that arrive while the fragment is not fully attached, so the row
            // is not configured then.
            if (isFullyAddedToActivity().not()) {
                log.d(
                    SmartHomeSideMenuNavRowViewModelCallback::class.java.simpleName.take(23),
                    "[onViewStateChanged] Fragment is not ready for view config, ignoring!"
                )
                return
            }
            changeId?.run {
                // Only changes for this fragment's scope are applied; changes for any other scope
                // are logged and dropped.
                if (changeId.scopeId == this@SmartHomeSideMenuRowFragment.scopeId) {
                    smartHomeSideMenuNavRowViewModel?.currentState()?.run {
                        // Loading leaves the row unchanged, and any unknown string is only logged.
                        when (configuration) {
                            "Loading" -> {
                                /* no-op */
                            }
                            "Ready" -> {
                                smartHomeSideMenuRow.setTitle(rowTitle)
                                smartHomeSideMenuRow.setAccessibilityText(rowAccessibilityText)
                                // Registering the fragment here is what routes row selection to
                                // onSelection. Before Ready, this class sets no listener.
                                smartHomeSideMenuRow.setListener(this@SmartHomeSideMenuRowFragment)
                            }
                            else -> log.d(
                                SmartHomeSideMenuNavRowViewModelCallback::class.java.simpleName.take(23),
                                "[onViewStateChanged] Unknown configuration: $configuration"
                            )
                        }
                    }
                } else {
                    log.d(
                        SmartHomeSideMenuNavRowViewModelCallback::class.java.simpleName.take(23),
                        "[onViewStateChanged] Invalid scope: ${changeId.scopeId}"
                    )
                }
            } ?: log.w(
                SmartHomeSideMenuNavRowViewModelCallback::class.java.simpleName.take(23),
                "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the as? cast, a missing or wrong-typed view model becomes null instead of throwing,
        // and the remote log records which case occurred.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        (viewModelFactory.getViewModel(
            SmartHomeSideMenuNavRowViewModel.getTypeName(),
            scopeId
        ) as? SmartHomeSideMenuNavRowViewModel
                ).let {
            smartHomeSideMenuNavRowViewModel = it
            log.remotely(
                "SmartHomeSideMenuRowFra",
                "[Platform] SmartHomeSideMenuNavRowViewModel is ${if (it != null) "not" else ""} null",
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AppMainMenuRowComponentImpl(requireContext()).also {
            smartHomeSideMenuRow = it
        }
    }

    override fun onStart() {
        super.onStart()
        smartHomeSideMenuNavRowViewModel?.run {
            // The observer is registered before load, so state changes that loading produces reach
            // the callback.
            registerObserver(smartHomeSideMenuNavRowViewModelCallback)
            load()
        }
    }

    override fun onStop() {
        super.onStop()
        smartHomeSideMenuNavRowViewModel?.run {
            // This pairs with onStart, so the callback gets no updates while the fragment is
            // stopped and is registered once per start.
            unregisterObserver(smartHomeSideMenuNavRowViewModelCallback)
        }
    }

    override fun onSelection() {
        // Does nothing if the view model was never obtained.
        smartHomeSideMenuNavRowViewModel?.navigationRowSelected()
    }

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): SmartHomeSideMenuRowFragment {
            return SmartHomeSideMenuRowFragment().also {
                it.scopeId = scopeId
            }
        }
    }
}
