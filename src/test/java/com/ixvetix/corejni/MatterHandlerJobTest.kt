/*
 * Checks that the Matter handler the app hands to the core at start, fetched through
 * CoreJni.handedOf, reports to a callback set on it. Initializing reports Restricted and not
 * authorized, and an accessory setup then fails. Each event is recorded as a string in call order.
 */
package com.ixvetix.corejni

import com.ixvetix.core.Error
import com.ixvetix.core.MatterAuthorizationStatus
import com.ixvetix.core.MatterHandler
import com.ixvetix.core.MatterHandlerCallback
import com.ixvetix.core.MatterHome
import com.ixvetix.core.MatterSetupPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The core's calls on the Matter handler that the app hands it at start reach the app's handler (restricted access, setup fails). */
@RunWith(RobolectricTestRunner::class)
class MatterHandlerJobTest {
    @Test
    fun theCoresMatterCallsReachTheAppsHandler() {
        val reports = mutableListOf<String>()
        val handler = CoreJni.handedOf(MatterHandler::class.java) as MatterHandler
        handler.setCallback(object : MatterHandlerCallback() {
            override fun onAuthorizationUpdated(authorizationStatus: MatterAuthorizationStatus, isAuthorized: Boolean) {
                reports += "$authorizationStatus $isAuthorized"
            }
            override fun onHomesUpdated(homes: ArrayList<MatterHome>) {}
            override fun onAccessorySetupSuccess() {
                reports += "set up"
            }
            override fun onAccessorySetupFailure(error: Error) {
                reports += "setup failed"
            }
        })
        handler.initialize()
        handler.setupAccessory(MatterSetupPayload(1, 1, 1, 0, 0, 0, 20202021), "Plug", "home")
        // Exactly these two reports, in this order: the homes update records nothing, and a
        // success would have added set up.
        assertEquals(listOf("Restricted false", "setup failed"), reports)
    }
}
