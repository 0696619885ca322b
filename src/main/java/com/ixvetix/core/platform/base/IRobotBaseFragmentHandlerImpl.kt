/*
 * Shows the core's alert dialogs for the base fragment or dialog that owns this object, one at a
 * time, and hands out the registry's view model factory. showAlertDialog first dismisses the
 * dialog it showed before, then builds a new one from the view state and keeps it. The owners call
 * dismissAlertDialog from onDestroyView, so the dialog goes away with their view. Each instance
 * tracks only the dialog it showed itself.
 */
package com.ixvetix.core.platform.base

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

class IRobotBaseFragmentHandlerImpl : IRobotBaseFragmentHandler {

    /** The dialog on show; a new one replaces it. */
    private var alertDialogFragment: AlertDialogFragment? = null

    override fun getCoreViewModelFactory(): CoreViewModelFactory = RegistryService.getInstance().viewModelFactory

    override fun showAlertDialog(
        context: Context,
        fragmentManager: FragmentManager,
        viewState: AlertDialogViewState,
        positiveButtonPressed: (() -> Unit)?,
        negativeButtonPressed: (() -> Unit)?,
        neutralButtonPressed: (() -> Unit)?,
        cancelAction: (() -> Unit)?,
        dismissAction: (() -> Unit)?,
    ) {
        // After the fragment manager has saved its state, the show transaction would throw, so the
        // request is dropped and the dialog already on show stays.
        if (fragmentManager.isStateSaved) return
        dismissAlertDialog()
        // The text is looked up as a resource name; when the lookup gives null, the action is null
        // as well. A button with a null listener still gets an action, whose click runs nothing.
        fun action(text: String?, listener: (() -> Unit)?) =
            DynamicResourcesUtils.getString(context, text)?.let { it to DialogInterface.OnClickListener { _, _ -> listener?.invoke() } }
        // When the view state has no direct title or message text, the text comes from the
        // resource whose id the view state holds.
        alertDialogFragment = AlertDialogFragment.newInstance(
            title = viewState.titleText ?: DynamicResourcesUtils.getString(context, viewState.title?.id),
            message = viewState.messageText ?: DynamicResourcesUtils.getString(context, viewState.message?.id),
            positiveAction = action(viewState.positiveActionText, positiveButtonPressed),
            neutralAction = action(viewState.neutralActionText, neutralButtonPressed),
            negativeAction = action(viewState.negativeActionText, negativeButtonPressed),
            cancelAction = cancelAction,
            dismissAction = dismissAction,
        ).apply {
            isCancelable = viewState.isCancelable
            // The view state's id becomes the fragment tag.
            show(fragmentManager, viewState.id)
        }
    }

    override fun dismissAlertDialog() {
        alertDialogFragment?.dismissAllowingStateLoss()
        alertDialogFragment = null
    }
}
