/*
 * Drives the splash screen against different core data files and checks where each one leads:
 * home, robot setup, the update download page, Wi-Fi settings, or the lost-robots list. launch()
 * sets core.data, builds the splash from the launcher intent, and pumps the looper.
 * pressPositive() clicks the positive button of the alert fragment that the splash shows and
 * returns the activity started next. Both system properties are cleared after each test because
 * they apply to the whole JVM.
 */
package com.ixvetix.home.appstartup

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.R
import com.ixvetix.home.RobotsFollowAccountsActivity
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's splash screen with the core's data: home, app update, off a robot's SoftAP, lost robots. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
        System.clearProperty("core.complete.SplashViewModel")
    }

    private fun launch(data: String): SplashActivity {
        System.setProperty("core.data", data)
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Twelve rounds of a 20 ms sleep plus 500 ms of looper time give about 240 ms of real time
        // and 6 s of looper time.
        repeat(12) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        return splash
    }

    private fun pressPositive(splash: Activity): Intent {
        // The dialog is looked up by its tag. If the splash shows no fragment with that tag, the
        // cast to DialogFragment fails.
        val fragment = (splash as SplashActivity).supportFragmentManager.findFragmentByTag("alertDialogFragment") as DialogFragment
        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the click's work run before the recorded start is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aSignedInAccountWithACloudRobotGoesHome() {
        System.setProperty("core.complete.SplashViewModel", "0")
        val splash = launch("coredata/home.json")
        assertEquals(AppNavigationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun anActiveRobotThatTheAccountNoLongerHoldsGoesToAddARobot() {
        System.setProperty("core.complete.SplashViewModel", "0")
        val splash = launch("coredata/unknown-active-robot.json")
        assertEquals(ProvisioningFlowActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun anOfferedAppUpdateOpensTheDownloadPage() {
        // The phone has a browser, which takes web links.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // This adds an https VIEW filter to an activity in Robolectric's package manager, so the
        // download link's view intent has a handler.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(browser) }.addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") })
        val opened = pressPositive(launch("coredata/app-update.json"))
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/app", opened.dataString)
    }

    @Test
    fun aPhoneOnTheRobotsSoftApIsSentToWifiSettings() {
        assertEquals(Settings.ACTION_WIFI_SETTINGS, pressPositive(launch("coredata/softap.json")).action)
    }

    /** The robots that the account lost are listed by the names in their asset info. */
    @Test
    fun lostRobotsAreListedByName() {
        // The value joins code 4 with a payload whose robots array holds each robot's asset info
        // as an escaped JSON string. The entry named Dusty is what the title must show.
        System.setProperty("core.complete.SplashViewModel", """4:{"robots":["{\"assetId\":\"robot2\",\"name\":\"Dusty\",\"sku\":\"R980020\"}"]}""")
        val next = shadowOf(launch("coredata/home.json")).nextStartedActivity
        // The started intent is only recorded, so the lost-robots activity is built from it here.
        val lost = Robolectric.buildActivity(RobotsFollowAccountsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Dusty", lost.findViewById<TextView>(R.id.titleText).text.toString())
    }
}
