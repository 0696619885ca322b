package com.ixvetix.home.appmain.row.sidemenu.addrobot

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.AddRobotSideMenuNavRowViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.AppMainMenuStateReceiver
import java.lang.ref.WeakReference

/**
 * UI component for the navigation row app main side menu
 * @param assetIds: An ArrayList of asset IDs
 * @param payload: JSON payload
 */
class AddRobotSideMenuRowUIComponent(
        assetIds: ArrayList<String>, payload: String,
)  : BaseUIComponent(assetIds, payload) {

    // <editor-fold desc="Member variables">
    private var addRobotSideMenuRowFragment: WeakReference<AddRobotSideMenuRowFragment>? = null
    private var addRobotSideMenuRowFragmentHold: AddRobotSideMenuRowFragment? = null

    // View model
    private val addRobotSideMenuRowViewModelCompletion = AddRobotSideMenuNavRowViewModelCompletion()
    /**
     * This is set in start(). Reading it before start(), as in onComplete, throws.
     */
    private lateinit var addRobotSideMenuRowViewModel: AddRobotSideMenuNavRowViewModel
    // </editor-fold>

    // <editor-fold desc="Overrides">
    override fun getFragment(): AddRobotSideMenuRowFragment? =
        addRobotSideMenuRowFragment?.get()

    /**
     * The fragment shares VIEW_MODEL_SCOPE and only fetches the view model, so it must be created
     * here before the fragment looks it up.
     */
    override fun start(context: Context) {
        super.start(context)

        // Create the view model
        addRobotSideMenuRowViewModel = RegistryService.getInstance().viewModelFactory
                .createViewModel(
                        AddRobotSideMenuNavRowViewModel.getTypeName(),
                        VIEW_MODEL_SCOPE,
                        RegistryService.getInstance().applicationUIService.serviceData.activeAssets,
                        "DEFAULT_VIEW_STATE",
                        addRobotSideMenuRowViewModelCompletion
                ) as AddRobotSideMenuNavRowViewModel

        // The fragment is also held strongly, so the fragment getter keeps returning it.
        val fragment = AddRobotSideMenuRowFragment.newInstance(VIEW_MODEL_SCOPE)
        addRobotSideMenuRowFragmentHold = fragment
        addRobotSideMenuRowFragment = WeakReference(fragment)
    }

    /**
     * The view model is destroyed with the same type and scope used in start(), unless a new
     * home's row has put its own there since.
     */
    override fun finish() {
        // Destroy the view model
        if (RegistryService.getInstance().viewModelFactory.getViewModel(
                        AddRobotSideMenuNavRowViewModel.getTypeName(), VIEW_MODEL_SCOPE) === addRobotSideMenuRowViewModel) {
            RegistryService.getInstance().viewModelFactory.destroyViewModel(
                    AddRobotSideMenuNavRowViewModel.getTypeName(),
                    VIEW_MODEL_SCOPE
            )
        }

        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // no-op
    }
    // </editor-fold>

    // <editor-fold desc="AddRobotSideMenuNavRowViewModelCompletion">
    private inner class AddRobotSideMenuNavRowViewModelCompletion : CoreViewModelCompletionCallback() {

        // Log tags are limited to 23 characters
        private val loggerTag = javaClass.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }

        override fun onComplete(
            completionResult: CoreViewModelCompletionResult?
        ) {
            // Kotlin assert checks run only when JVM assertions are enabled. Otherwise a
            // mismatched scope or type falls through to the when.
            completionResult?.let { result ->
                assert(result.scopeId == VIEW_MODEL_SCOPE)
                assert(result.typeId == addRobotSideMenuRowViewModel.type)

                when (result.resultCode()) {
                    // Result code for adding a robot
                    7 -> {
                        // When context is null, the result is ignored.
                        context?.let {
                            AppUIComponentBridge.getInstance().goToAddRobotScreen(it)
                            // The menu is closed after the add-robot screen is requested.
                            AppMainMenuStateReceiver.fireCloseMenu()
                        }
                    }
                    else -> {
                        // Every other result code shows the same placeholder dialog.
                        context?.let {
                            AlertDialog.Builder(it)
                                    .setMessage("This option will be available soon!")
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show()
                        }
                    }
                }

            } ?: run {
                // This uses android.util.Log directly, not the global ILogger.
                Log.w(loggerTag, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Consts">
    companion object {
        // The scope with which we will create and communicate with the view model
        private const val VIEW_MODEL_SCOPE = "AddRobotSideMenu"
    }
    // </editor-fold>
}
