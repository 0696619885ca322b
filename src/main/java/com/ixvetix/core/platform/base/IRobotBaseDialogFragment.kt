package com.ixvetix.core.platform.base

import androidx.fragment.app.DialogFragment
import com.ixvetix.common.ui.navigation.stack.OnBackPressed

/**
 * The base of the app's dialogs, as [IRobotBaseFragment] is of its screens.
 */
open class IRobotBaseDialogFragment : DialogFragment(), OnBackPressed {

    private val baseFragmentHandler = IRobotBaseFragmentHandlerImpl()

    protected val viewModelFactory
        get() = baseFragmentHandler.getCoreViewModelFactory()

    override fun onBackPressed(): Boolean = false
}
