/*
 * Shows one side-menu row whose title, accessibility text and click handling come from a
 * MyiRobotSelectSideMenuNavRowViewModel found by scope id. The row view is built in onCreateView
 * and the view model is fetched in onViewCreated. In onStart the inner callback is registered and
 * a load requested, and in onStop the callback is unregistered. Once the view model's state is
 * "Ready" the callback fills the row, and selecting the row passes the click back to the view
 * model.
 */
package com.ixvetix.home.appmain.row.sidemenu.myIrobotSelect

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
import com.ixvetix.core.MyiRobotSelectSideMenuNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment

// Longest log tag Android accepts
private const val MAX_TAG_LENGTH = 23

class MyIrobotSelectSideMenuRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Assigned in onCreateView; the callback touches it only after isFullyAddedToActivity passes.
     */
    private lateinit var myIrobotSelectSideMenuRow: AppMainMenuRowComponent
    private val myIrobotSelectSideMenuNavRowViewModelCallback = MyIrobotSelectSideMenuNavRowViewModelCallback()
    /**
     * Stays null if the factory has nothing of this type under scopeId or returns another type,
     * since as? gives null; every later use is then skipped.
     */
    private var myIrobotSelectSideMenuNavRowViewModel: MyiRobotSelectSideMenuNavRowViewModel? = null
    /**
     * Set by newInstance; it picks the view model to bind and which change notifications are
     * accepted.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): MyIrobotSelectSideMenuRowFragment {
            return MyIrobotSelectSideMenuRowFragment().apply {
                this.scopeId = scopeId
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create view models
        myIrobotSelectSideMenuNavRowViewModel = RegistryService.getInstance().viewModelFactory.getViewModel(MyiRobotSelectSideMenuNavRowViewModel.getTypeName(), scopeId) as? MyiRobotSelectSideMenuNavRowViewModel

        // The tag is cut to 23 characters, e.g. MyIrobotSelectSideMenuRowFragment becomes
        // MyIrobotSelectSideMenuR.
        log.remotely(MyIrobotSelectSideMenuRowFragment::class.java.simpleName.take(MAX_TAG_LENGTH), "[Platform] MyiRobotSelectSideMenuNavRowViewModel is ${if (myIrobotSelectSideMenuNavRowViewModel == null) "" else "not"} null", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AppMainMenuRowComponentImpl(requireContext()).also { myIrobotSelectSideMenuRow = it }
    }

    override fun onStart() {
        super.onStart()

        // Register to the view models
        myIrobotSelectSideMenuNavRowViewModel?.registerObserver(myIrobotSelectSideMenuNavRowViewModelCallback)

        // Load
        myIrobotSelectSideMenuNavRowViewModel?.load()
    }

    override fun onStop() {
        super.onStop()

        // Unregister from the view models
        myIrobotSelectSideMenuNavRowViewModel?.unregisterObserver(myIrobotSelectSideMenuNavRowViewModelCallback)
    }

    /**
     * The row gets this fragment as its listener only when a "Ready" state is applied, so clicks
     * arrive only after that.
     */
    override fun onSelection() {
        // Fire click
        myIrobotSelectSideMenuNavRowViewModel?.navigationRowSelected()
    }

    // region View Model(s) callbacks

    private inner class MyIrobotSelectSideMenuNavRowViewModelCallback : CoreViewModelCallback() {

        /**
         * Changes arriving while the fragment is not fully added are dropped, as are those for
         * another scope.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Always check if the fragment is ready to process view changes
            if (!isFullyAddedToActivity()) {
                log.d(
                    MyIrobotSelectSideMenuNavRowViewModelCallback::class.java.simpleName.take(
                        MAX_TAG_LENGTH
                    ), "[onViewStateChanged] Fragment is not ready for view config, ignoring!"
                )
                return
            }

            changeId?.run {

                // Inside run, scopeId is changeId's own; the labelled this reaches the fragment's.
                if (scopeId != this@MyIrobotSelectSideMenuRowFragment.scopeId) {
                    log.d(
                        MyIrobotSelectSideMenuNavRowViewModelCallback::class.java.simpleName.take(
                            MAX_TAG_LENGTH
                        ),
                        "[onViewStateChanged] Invalid scope: ${changeId.scopeId}"
                    )
                    // return@run yields Unit, which is non-null, so the elvis warning below is not
                    // logged for a scope mismatch.
                    return@run
                }


                myIrobotSelectSideMenuNavRowViewModel?.currentState()?.run {

                    // "Loading" leaves the row as it is, and any unknown value is only logged.
                    when (configuration) {
                        "Loading" -> {
                        }
                        "Ready" ->{
                            myIrobotSelectSideMenuRow.setTitle(rowTitle)
                            myIrobotSelectSideMenuRow.setAccessibilityText(rowAccessibilityText)
                            myIrobotSelectSideMenuRow.setListener(this@MyIrobotSelectSideMenuRowFragment)
                        }
                        else -> log.d(
                            MyIrobotSelectSideMenuNavRowViewModelCallback::class.java.simpleName.take(MAX_TAG_LENGTH),
                            "[onViewStateChanged] Unknown configuration: $configuration"
                        )
                    }

                }

            } ?: log.w(
                MyIrobotSelectSideMenuNavRowViewModelCallback::class.java.simpleName.take(MAX_TAG_LENGTH),
                "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
            )

        }

    }

    // endregion
}
