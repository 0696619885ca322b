/*
 * Tests the launch path through SplashActivity. The launcher intent must resolve to it, completion
 * code 1 must route to login, and a browsable link must first be shown in the web view and then
 * opened once it resolves. The core's behaviour is set through the SplashViewModel completion and
 * core.data system properties. clearCompletion() removes both after each test because system
 * properties apply to the whole JVM.
 */
package com.ixvetix.home.appstartup

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.R
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun clearCompletion() {
        System.clearProperty("core.complete.SplashViewModel")
        System.clearProperty("core.data")
    }

    @Test
    fun theLauncherStartsTheAppThroughItsApplicationAndSplashScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The application Robolectric created must be the same instance that the generated class's
        // getInstance returns.
        assertSame(app, IRobotApplication_.getInstance())
        // The launch intent comes from the manifest, so this checks the declared launcher entry
        // rather than naming the class directly.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(splash.isFinishing)
    }

    @Test
    fun theSplashViewModelsStateIsShownAndItsCompletionRoutesToLogin() {
        System.setProperty("core.complete.SplashViewModel", "1")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Each round sleeps 20 ms so background work can post back, then runs 500 ms of the main
        // looper's delayed tasks. Twenty rounds make about 400 ms of real time and 10 s of looper
        // time.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        assertEquals(View.GONE, splash.findViewById<View>(R.id.loadingProgress).visibility)
        assertEquals(AccountLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        // With code 1, the spinner is hidden, login is started, and the splash finishes.
        assertTrue(splash.isFinishing)
    }

    /** A browsable link is shown in the web view; its dynamic link resolves and home opens it. */
    @Test
    fun aBrowsableDynamicLinkIsShownResolvedAndOpenedOnTheWayHome() {
        System.setProperty("core.complete.SplashViewModel", "0")
        val target = "https://www.example.com/setup?sku=R980020"
        // Uri.encode escapes the target's ":" and "/", so the whole target stays one value of the
        // link parameter.
        val link = Uri.parse("https://ixvetix.page.link/?link=" + Uri.encode(target))
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // This asks the package manager, which reads the manifest, whether a browsable VIEW of
        // this link resolves to the splash screen.
        assertEquals(SplashActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view).setup().get()
        // The web view is started during setup, before any idling, and it receives the wrapped
        // link, not the target.
        assertEquals(link.toString(), shadowOf(splash).nextStartedActivity.getStringExtra(WebViewActivity.INTENT_EXTRA_URL))
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        // Once resolved, the application holds the unwrapped target, and the next started activity
        // views exactly that target.
        assertEquals(target, IRobotApplication_.getInstance().dynamicURL)
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(target, opened.dataString)
        assertTrue(splash.isFinishing)
    }

    /** A link to a screen of the app (about this app) shows that screen. */
    @Test
    fun aLinkToAScreenOfTheAppShowsIt() {
        System.setProperty("core.data", "coredata/account.json")
        System.setProperty("core.complete.SplashViewModel", "0")
        val link = Uri.parse("https://ixvetix.page.link/?link=" + Uri.encode("irobot://home/about-this-app"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)).setup().get()
        // The first recorded start is the web view. It is discarded so that the next read returns
        // the start that follows resolution.
        shadowOf(splash).nextStartedActivity // the link itself, in the web view
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(UIComponentFragmentActivity::class.java.name, opened?.component?.className)
        // Robolectric only records started activities, so the about screen is built here from the
        // recorded intent.
        val about = Robolectric.buildActivity(UIComponentFragmentActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Version 7.15.5", about.findViewById<TextView>(R.id.appVersion).text.toString())
        assertTrue(splash.isFinishing)
    }
}
