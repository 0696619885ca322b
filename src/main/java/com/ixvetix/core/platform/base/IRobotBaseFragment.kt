package com.ixvetix.core.platform.base

import androidx.fragment.app.Fragment
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.navigation.stack.FlowRootFragment
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * The base of the app's screens: they reach the core's view models through [viewModelFactory],
 * log through [mLog], show the core's alert dialogs and leave their flow on back.
 */
open class IRobotBaseFragment : Fragment(), OnBackPressed {

    private val baseFragmentHandler = IRobotBaseFragmentHandlerImpl()

    @JvmField
    protected var mLog: ILogger = Log.getGlobalLogger()

    protected val TAG: String
        get() = javaClass.simpleName

    protected val viewModelFactory
        @JvmName("coreViewModelFactory") get() = baseFragmentHandler.getCoreViewModelFactory()

    fun getViewModelFactory(): CoreViewModelFactory = viewModelFactory

    /** Whether this screen shows the data of an asset; screens that don't override it with false. */
    protected open val requiresAssetContent: Boolean = true

    /** True when the screen needs asset content and the core has not loaded the assets. */
    val isAssetDataMissing: Boolean
        @JvmName("assetDataMissing") get() = isAssetDataMissing()

    fun isAssetDataMissing(): Boolean =
        requiresAssetContent && PMIApplicationService.getInstance()?.assets.isNullOrEmpty()

    fun setLogger(logger: ILogger) {
        mLog = logger
    }

    /** The text of the string resource with this name, or "" when there is none. */
    fun getString(key: String): String = DynamicResourcesUtils.getString(requireContext(), key).orEmpty()

    fun getFormattedString(descriptor: LocalizedStringDescriptor?): String? =
        descriptor?.formatString(requireContext())

    /**
     * Shows the dialog that the view state describes in place of the one on show; each action runs
     * when its button is pressed, the dialog is cancelled or it is dismissed.
     */
    fun AlertDialogViewState.showAlertDialog(
        positiveButtonPressed: (() -> Unit)? = null,
        negativeButtonPressed: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null,
    ) = showAlertDialog(this, positiveButtonPressed, negativeButtonPressed, cancelAction = cancelListener)

    fun showAlertDialog(
        viewState: AlertDialogViewState,
        positiveButtonPressed: (() -> Unit)? = null,
        negativeButtonPressed: (() -> Unit)? = null,
        neutralButtonPressed: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null,
    ) {
        baseFragmentHandler.showAlertDialog(
            requireContext(),
            childFragmentManager,
            viewState,
            positiveButtonPressed,
            negativeButtonPressed,
            neutralButtonPressed,
            cancelAction,
            dismissAction,
        )
    }

    fun dismissAlertDialog() {
        baseFragmentHandler.dismissAlertDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseFragmentHandler.dismissAlertDialog()
    }

    /**
     * Leaves this screen of its flow as back does (the flow ends with its last screen); a screen that
     * the core's navigation handler shows is an entry of the flows' stack itself, and that handler leaves it.
     * @return whether flows are left on the activity's stack
     */
    override fun onBackPressed(): Boolean = (activity as? IRobotBaseActivity)?.getNavigator()?.let {
        if (tag != it.activeFlowId) it.popScreen((parentFragment as? FlowRootFragment)?.flowId ?: it.activeFlowId, null)
        else { requireActivity().navigationHandler?.pop(); it.stackCount > 0 }
    } ?: false
}
