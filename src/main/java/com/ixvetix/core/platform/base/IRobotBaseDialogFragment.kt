package com.ixvetix.core.platform.base

import androidx.fragment.app.DialogFragment
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * The base of the app's dialogs, as [IRobotBaseFragment] is of its screens.
 */
open class IRobotBaseDialogFragment : DialogFragment(), OnBackPressed {

    private val baseFragmentHandler = IRobotBaseFragmentHandlerImpl()

    protected val viewModelFactory
        get() = baseFragmentHandler.getCoreViewModelFactory()

    /** The text of the string resource with this name, or null when there is none. */
    fun getString(key: String): String? = DynamicResourcesUtils.getString(requireContext(), key)

    fun showAlertDialog(
        viewState: AlertDialogViewState,
        positiveButtonPressed: (() -> Unit)? = null,
        negativeButtonPressed: (() -> Unit)? = null,
        neutralButtonPressed: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null,
    ) {
        baseFragmentHandler.showAlertDialog(
            requireContext(), childFragmentManager, viewState, positiveButtonPressed,
            negativeButtonPressed, neutralButtonPressed, cancelAction, dismissAction,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseFragmentHandler.dismissAlertDialog()
    }

    override fun onBackPressed(): Boolean = false
}
