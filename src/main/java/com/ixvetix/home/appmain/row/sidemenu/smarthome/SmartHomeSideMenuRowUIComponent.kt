/*
 * Builds the smart-home row of the side menu: start creates a scoped view model, gives it a
 * completion callback and creates the row fragment for the same scope, and the host reads that
 * fragment through getFragment. When the view model reports completion, result code 5 starts the
 * home settings flow on the hosting activity's navigator and closes the menu, while any other code
 * shows a not-yet-available dialog. finish destroys the scoped view model only if the scope still
 * holds this row's instance. start must run before finish or the callback, because both read the
 * lateinit view model.
 */
package com.ixvetix.home.appmain.row.sidemenu.smarthome

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SmartHomeSideMenuNavRowViewModel
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.AppMainMenuStateReceiver
import com.ixvetix.home.smarthome.MyHomeFragment
import java.lang.ref.WeakReference

class SmartHomeSideMenuRowUIComponent(assetIds: ArrayList<String>, payload: String)
    : BaseUIComponent(assetIds, payload) {

    /**
     * Weak handle to the fragment; the strong field below keeps the fragment reachable until the
     * host has taken it from getFragment.
     */
    private var smartHomeSideMenuRowFragment: WeakReference<SmartHomeSideMenuRowFragment>? = null
    private var smartHomeSideMenuRowFragmentHolder: SmartHomeSideMenuRowFragment? = null
    /**
     * Created with the component so that start can pass it to createViewModel; as an inner class
     * it reads this component's context and view model.
     */
    private val smartHomeSideMenuRowViewModelCompletion = SmartHomeSideMenuNavRowViewModelCompletion()
    /**
     * Set only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var smartHomeSideMenuRowViewModel: SmartHomeSideMenuNavRowViewModel

    companion object {
        /**
         * One scope key for the whole row: the view model is created, looked up and destroyed
         * under it, and the fragment receives it in newInstance.
         */
        private const val VIEW_MODEL_SCOPE = "SmartHomeSideMenu"
    }

    /**
     * Null before start; afterwards it is the fragment that start created.
     */
    override fun getFragment(): SmartHomeSideMenuRowFragment? {
        return smartHomeSideMenuRowFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)
        val registryService = RegistryService.getInstance()
        val applicationUIService = registryService.applicationUIService
        val activeAssets = applicationUIService.serviceData.activeAssets
        smartHomeSideMenuRowViewModel = registryService.viewModelFactory.createViewModel(
                SmartHomeSideMenuNavRowViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                activeAssets,
                "DEFAULT_VIEW_STATE",
                smartHomeSideMenuRowViewModelCompletion
        ) as SmartHomeSideMenuNavRowViewModel
        // The holder field keeps the new fragment reachable until the host adds the row.
        val fragment = SmartHomeSideMenuRowFragment.newInstance(VIEW_MODEL_SCOPE)
        smartHomeSideMenuRowFragmentHolder = fragment
        smartHomeSideMenuRowFragment = WeakReference(fragment)
    }

    override fun finish() {
        val registryService = RegistryService.getInstance()
        // Uses the same type name and scope as createViewModel in start, and runs before
        // super.finish. One that a new home's row has put in the scope since is left to that row.
        if (registryService.viewModelFactory.getViewModel(SmartHomeSideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE) === smartHomeSideMenuRowViewModel)
            registryService.viewModelFactory.destroyViewModel(SmartHomeSideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE)
        super.finish()
    }

    /**
     * This row ignores every broadcast.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    private inner class SmartHomeSideMenuNavRowViewModelCompletion: CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                // The comparison results are not acted upon.
                it.scopeId == VIEW_MODEL_SCOPE
                it.typeId == smartHomeSideMenuRowViewModel.type

                // Only result code 5 leads to navigation; every other non-null result shows the
                // dialog below.
                if (it.resultCode() == 5) {
                    context?.let { c ->
                        c.apply {
                            // The flow starts only when the context is an IRobotBaseActivity that
                            // has a navigator, and the menu closes in either case; if context is
                            // null, nothing happens at all.
                            if (this is IRobotBaseActivity) {
                                navigator?.let { n ->
                                    val childFragment = MyHomeFragment.newInstance()
                                    n.startFlow(childFragment, "HomeSettings", FlowTransitionStyle.SLIDE_IN_WITH_SCALE)
                                }
                            }
                        }
                        AppMainMenuStateReceiver.fireCloseMenu()
                    }
                } else {
                    context?.let { c -> AlertDialog.Builder(c)
                            .setMessage("This option will be available soon!")
                            .setPositiveButton(android.R.string.ok, null).show()
                    }
                }
            } ?: run {
                // Log tags are limited to 23 characters
                val className = SmartHomeSideMenuNavRowViewModelCompletion::class.java.simpleName
                // The simple name here has 42 characters, so the tag becomes its first 23,
                // SmartHomeSideMenuNavRow.
                val tag = if (className.length > 23) className.substring(0, 23) else className
                Log.w(tag, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
}
