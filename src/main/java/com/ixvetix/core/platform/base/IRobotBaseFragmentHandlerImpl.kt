package com.ixvetix.core.platform.base

import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.RegistryService

class IRobotBaseFragmentHandlerImpl : IRobotBaseFragmentHandler {
    override fun getCoreViewModelFactory(): CoreViewModelFactory = RegistryService.getInstance().viewModelFactory
}
