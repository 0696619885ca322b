package com.ixvetix.home.smarthome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** From the launcher: My home's integrations open the core's smart-home screens. */
@RunWith(RobolectricTestRunner::class)
class SmartHomeJobsTest {
    private fun LauncherRun.shown() = (top as FragmentActivity).getNavigator()!!.peekFragment()

    /** The side menu's My home, Automations, Automation location, Location, an email and Continue: the location permission's screen. */
    private fun LauncherRun.openLocationSetup() {
        click("ImageButton#1")
        click("My home")
        click("Automations")
        click("Automation location")
        click("Location")
        type("@id/userEmailEditText", "ann@example.com")
        click("Continue")
    }

    @Test
    fun aConnectedServiceOpensItsAutomationService() = LauncherRun("coredata/smart-home.json").use { run ->
        // The header's menu button opens the side menu, which the dashboard covers until then.
        run.click("ImageButton#1")
        run.click("My home")
        run.click("Connected devices")
        assertTrue(run.shown() is ConnectedServicesFragment)
        // The button at the end of the list is as tall as its text needs (not the list's height).
        val update = run.find("Update automations")!!
        val height = update.height
        update.measure(View.MeasureSpec.makeMeasureSpec(update.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(update.measuredHeight, height)
        run.click("Automation location")
        assertTrue(run.shown() is IFTTTConnectedServiceFragment)
        // The automation service's button on top, not the connected services' button of the same text under it.
        run.click("Update automations")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("IFTTTConnectedServiceViewModel@IFTTTConnectedService.buttonPressed") })
    }

    @Test
    fun aVoiceAssistantOpensItsPartnerScreen() = LauncherRun("coredata/smart-home.json").use { run ->
        run.click("ImageButton#1")
        run.click("My home")
        run.click("Voice assistants")
        assertTrue(run.shown() is VoiceAssistantServicesFragment)
        run.click("Smart home tips")
        assertTrue(run.shown() is SmartHomePartnerFragment)
    }

    @Test
    fun aLocationAutomationIsSetUpThroughItsConnection() = LauncherRun("coredata/smart-home.json").use { run ->
        run.openLocationSetup()
        assertEquals(AutomationSetupActivity::class.java, run.top.javaClass)
        assertNotNull(run.find("Allow location so the robot can start when you leave home."))
        // The person allows location in Android's dialog, then the core sends the setup on to the automation service's connect screen.
        run.click("Allow")
        run.permission(true)
        assertNotNull(run.find("Connect your account to IFTTT to set up the automation."))
    }

    /** Location denied, the core sends the setup to Android's settings; turned on there, back in the app it goes on to IFTTT. */
    @Test
    fun locationTurnedOnInTheSettingsGoesOnToTheConnection() {
        val data = changedData("coredata/smart-home.json") {
            put("AutomationSetupViewModel.resolveNavigationAction[location_access_level_updated]", "open_app_settings")
        }
        LauncherRun(data).use { run ->
            run.openLocationSetup()
            run.click("Allow")
            run.permission(false)
            run.click("Go to settings")
            run.grant("ACCESS_FINE_LOCATION")
            run.back()
            assertNotNull(run.find("Connect your account to IFTTT to set up the automation."))
        }
    }

    @Test
    fun returnHomeFollowsTheCoresToggle() = LauncherRun("coredata/smart-home.json").use { run ->
        run.click("ImageButton#1")
        run.click("My home")
        run.click("Automations")
        run.click("Return home")
        assertTrue(run.shown() is ReturnHomeSetupFragment)
        assertNotNull(run.find("Location"))
        // The return behaviour's row, not the screen's title of the same text.
        run.click("Location")
        run.click("Return home")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.endsWith("ConnectionReturnBehavior.listItemPressed[0, 1]") })
        run.back()
        run.clickId(R.id.returnToggleComponent)
        assertNull(run.find("Location"))
    }

    /** A row of the smart-home lists that showed a connection's icon and arrow, reused for a row without them, shows neither. */
    @Test
    fun aReusedListRowShowsNoImagesOfTheRowBefore() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val adapter = GenericSectionedAdapter(activity, object : GenericSectionedAdapter.OnClickListener {
            override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {}
        })
        val image = ColorDrawable(Color.BLACK)
        adapter.addSection(0, null, arrayListOf(SectionedListItemData(0, "IFTTT", icon = image, iconSize = 40, accessoryImage = image),
            SectionedListItemData(0, "Location")))
        val holder = adapter.createViewHolder(RecyclerView(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.startImage).visibility)
        // The list hands the same row to the next item.
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.startImage).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.endImage).visibility)
    }
}
