package com.ixvetix.core.platform.base

import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.navigation.stack.OnBackPressed

/**
 * The base of the app's screens: they reach the core's view models through [viewModelFactory]
 * and may take the back press.
 */
open class IRobotBaseFragment : Fragment(), OnBackPressed {

    private val baseFragmentHandler = IRobotBaseFragmentHandlerImpl()

    protected val viewModelFactory
        get() = baseFragmentHandler.getCoreViewModelFactory()

    /**
     * @return whether this screen took the back press; by default it does not
     */
    override fun onBackPressed(): Boolean = false
}
