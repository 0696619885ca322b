/*
 * Handles the QR code "another way" condition by telling this scope's QR code setup view model
 * that navigation backed out of it, and never chooses a navigation target.
 */
package com.ixvetix.home.ui.provisioning

import com.ixvetix.core.QrCodeRobotSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler

class QrCodeNavigationHandler(val scopeId: String) : ScriptedNavigationConditionHandler {
    override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // The view model is looked up by type name and scopeId; if none is found or it has another
        // type, nothing is called.
        val viewModelKey: String = QrCodeRobotSetupViewModel.getTypeName()
        (viewModelFactory.getViewModel(viewModelKey, scopeId) as? QrCodeRobotSetupViewModel)?.navigationBackedOutOf()
            ?: return null

        // Both paths give null, so this handler only has the side effect above.
        return null
    }
}
