package com.ixvetix.home.smarthome

import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L1 from the launcher: the side menu's My home row lists the home's integrations; one opens its screen (connected services). */
@RunWith(RobolectricTestRunner::class)
class MyHomeJobTest {
    @Test
    fun myHomeListsTheIntegrationsAndOpensConnectedServices() = LauncherRun("coredata/l1-my-home.json").use { run ->
        run.click("My home")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is MyHomeFragment)
        assertNotNull(run.find("Automations"))

        run.click("Connected devices")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is ConnectedServicesFragment)
    }
}
