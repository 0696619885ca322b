package com.ixvetix.home.smarthome

import android.Manifest
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * From the launcher: the side menu's My home row lists the home's integrations; one opens its
 * screen (connected services); the home address that a person types and saves reaches the core.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeJobTest {
    @Test
    fun myHomeListsTheIntegrationsAndOpensConnectedServices() = LauncherRun("coredata/my-home.json").use { run ->
        // The header's menu button opens the side menu, which the dashboard covers until then.
        run.click("ImageButton#1")
        run.click("My home")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is MyHomeFragment)
        assertNotNull(run.find("Automations"))

        run.click("Connected devices")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is ConnectedServicesFragment)
    }

    /** Back from the background, My home loads again and still lists each integration once. */
    @Test
    fun myHomeListsTheIntegrationsOnceAfterComingBack() = LauncherRun("coredata/my-home.json").use { run ->
        run.click("ImageButton#1")
        run.click("My home")
        run.home()
        run.reopen()
        val shown = Person.windows(run.top).flatMap { Person.views(it).toList() }
        assertEquals(1, shown.count { it.isShown && (it as? TextView)?.text?.toString() == "Automations" })
    }

    @Test
    fun theTypedHomeAddressIsSavedToTheCore() = LauncherRun("coredata/home-address.json").use { run ->
        run.click("ImageButton#1")
        run.click("My home")
        run.click("Automations")
        run.click("Automation location")
        run.click("Home address")
        run.permission(true)
        val address = run.top.findViewById<EditText>(R.id.editAddress)
        assertEquals("Old Street 1, Berlin", address.text.toString())

        address.setText("12 Main Street, Springfield")
        address.onEditorAction(address.imeOptions and EditorInfo.IME_MASK_ACTION)
        run.click("Save")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("HomeAddressViewModel@HomeAddress.savePressed") && "mAddress=12 Main Street, Springfield" in it.msg })
    }

    @Test
    fun deniedLocationIsAskedForAgain() = LauncherRun("coredata/home-address.json").use { run ->
        run.click("ImageButton#1")
        run.click("My home")
        run.click("Automations")
        run.click("Automation location")
        run.click("Home address")
        val first = Person.asked(run.top)
        assertNotNull(first)
        // The screen asks again when denied: Android shows its dialog again, and the app may now say why it asks.
        run.permission(false)
        assertTrue(Person.asked(run.top).let { it != null && it !== first })
        assertTrue(run.top.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
        run.permission(true)
        assertNull(Person.asked(run.top))
    }
}
