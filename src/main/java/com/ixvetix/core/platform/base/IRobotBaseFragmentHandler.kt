package com.ixvetix.core.platform.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelFactory

/**
 * What the app's base fragments share: access to the core's view model factory, and the alert
 * dialog that a core view state describes.
 */
interface IRobotBaseFragmentHandler {
    fun getCoreViewModelFactory(): CoreViewModelFactory

    fun showAlertDialog(
        context: Context,
        fragmentManager: FragmentManager,
        viewState: AlertDialogViewState,
        positiveButtonPressed: (() -> Unit)?,
        negativeButtonPressed: (() -> Unit)?,
        neutralButtonPressed: (() -> Unit)?,
        cancelAction: (() -> Unit)?,
        dismissAction: (() -> Unit)?,
    )

    fun dismissAlertDialog()
}
