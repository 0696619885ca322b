package com.ixvetix.core.platform.base

import com.ixvetix.core.CoreViewModelFactory

/**
 * What the app's base fragments share: access to the core's view model factory.
 */
interface IRobotBaseFragmentHandler {
    fun getCoreViewModelFactory(): CoreViewModelFactory
}
