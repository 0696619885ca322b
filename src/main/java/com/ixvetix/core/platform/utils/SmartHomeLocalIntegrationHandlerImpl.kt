package com.ixvetix.core.platform.utils

import com.ixvetix.core.IntentAssetDescriptor
import com.ixvetix.core.SmartHomeIntegrationNames
import com.ixvetix.core.SmartHomeLocalIntegrationHandler
import java.util.ArrayList

// Stub implementation: reports no local integrations and ignores saved assets
class SmartHomeLocalIntegrationHandlerImpl  : SmartHomeLocalIntegrationHandler() {
    /**
     * Every name, including null, is reported as unavailable, unlinked and non-local.
     */
    override fun isIntegrationAvailable(name: SmartHomeIntegrationNames?): Boolean {
        return false   // dummy, nop
    }

    override fun isIntegrationLinked(name: SmartHomeIntegrationNames?): Boolean {
        return false // dummy, nop
    }

    override fun isLocalIntegration(name: SmartHomeIntegrationNames?): Boolean {
        return false   // dummy, nop
    }

    override fun saveIntentAssets(assets: ArrayList<IntentAssetDescriptor>?) {
        // dummy, nop
    }
}
