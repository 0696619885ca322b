package com.ixvetix.home.settings

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.OnDemandOtaActivity_
import com.ixvetix.home.RobotSoftwareUpdateActivity
import com.ixvetix.home.RobotSoftwareUpdateActivity_
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The robot's software-update row opens the software screen of the robot, which says it is up to date and gives its version. */
@RunWith(RobolectricTestRunner::class)
class AssetSoftwareUpdateUIComponentTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
    }

    @Test
    fun anUpToDateRobotsSoftwareScreenSaysSo() {
        System.setProperty("core.data", "coredata/software-update.json")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot1"), "software-update",
            """{"software_update_status":"up-to-date"}""").start(activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RobotSoftwareUpdateActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(RobotSoftwareUpdateActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Juno has the latest software.", screen.findViewById<TextView>(R.id.updateText).text.toString())
        assertEquals("Software version lewis+22.52.6+2023", screen.findViewById<TextView>(R.id.softwareVersionText).text.toString())
    }

    /** Back from the update screen, Robot software shows what the core tells again, not its request. */
    @Test
    fun robotSoftwareShowsTheCoresStateOnComingBack() {
        System.setProperty("core.data", "coredata/software-update.json")
        val screen = Robolectric.buildActivity(RobotSoftwareUpdateActivity_::class.java,
            Intent(RuntimeEnvironment.getApplication(), RobotSoftwareUpdateActivity_::class.java).putExtra("ASSET_ID", "robot2")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.get().findViewById<View>(R.id.updateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnDemandOtaActivity_::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)

        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("A software update is available for Vega.", screen.get().findViewById<TextView>(R.id.updateText).text.toString())
    }

    /** An update in progress opens its screen, whose step shows whole below the video (text measured as drawn). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anUpdateInProgressShowsItsStep() {
        System.setProperty("core.data", "coredata/software-update.json")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot1"), "software-update",
            """{"software_update_status":"in-progress"}""").start(activity)
        val screen = Robolectric.buildActivity(OnDemandOtaActivity_::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val step = screen.findViewById<TextView>(R.id.updateInProgressText)
        assertEquals("Preparing the update…", step.text.toString())
        assertTrue(Rect().let { step.getGlobalVisibleRect(it) && it.height() == step.height })
    }

    /** "Start update" asks the core for the update; the screen follows the core's progress to its end. */
    @Test
    fun aRequestedUpdateReachesItsEnd() = LauncherRun("coredata/software-update.json").use { run ->
        CoreJni.navigate("software-update", """{"software_update_status":"available-and-ready"}""")
        run.settle()
        run.click("Start update")
        repeat(2) { run.settle() }
        assertNotNull(run.find("Downloading the update…"))
        repeat(5) { run.settle() }
        assertNotNull(run.find("Software has updated: Juno"))
    }

    /** Robot software of a robot whose update is ready (its push's screen): Update, then "Start update" asks the core by the path type that the screen read, and the screen follows the core's progress. */
    @Test
    fun robotSoftwaresUpdateAsksByItsPathType() = LauncherRun("coredata/software-update.json").use { run ->
        run.top.startActivity(Intent(run.top, RobotSoftwareUpdateActivity_::class.java).putExtra("ASSET_ID", "robot2"))
        run.settle()
        run.click("Update")
        run.click("Start update")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.contains("requestOnDemandOTA[Settings, ") })
        repeat(2) { run.settle() }
        assertNotNull(run.find("Downloading the update…"))
    }
}
