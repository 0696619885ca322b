/*
 * Checks the blocking flows. With the splash completion property set to 6, the splash activity
 * starts the fragment host for the blocking component; with the blocking completion set to 1, that
 * host pushes change email over the blocking screen. A second test checks the text contrast of the
 * email-verification banner. The outcomes are steered through process-wide core.complete.* system
 * properties, so the @After hook clears both.
 */
package com.ixvetix.home.component.blocking

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.appstartup.SplashActivity
import com.ixvetix.home.blocking.ChangeEmailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlockingUIComponentTest {
    @After
    fun clearCompletions() {
        System.clearProperty("core.complete.SplashViewModel")
        System.clearProperty("core.complete.BlockingViewModel")
    }

    /** A blocked account (splash result 6) gets the blocking screen; its "change email" result opens change email. */
    @Test
    fun aBlockedAccountSeesTheBlockingScreenThenChangeEmail() {
        System.setProperty("core.complete.SplashViewModel", "6")
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Twenty rounds alternate a 20 ms real sleep, which lets work off the main thread
        // progress, with 500 ms of looper time. That allows 20 × 500 ms = 10 s of scheduled
        // main-thread work to run before the started intent is read.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val hostIntent = shadowOf(splash).nextStartedActivity
        assertEquals(UIComponentFragmentActivity::class.java.name, hostIntent.component!!.className)
        assertEquals("blocking", hostIntent.getStringExtra("UI_COMPONENT_TYPE"))

        // Set before the host is built, because the blocking result decides which screen the host
        // pushes once it starts.
        System.setProperty("core.complete.BlockingViewModel", "1")
        val host = Robolectric.buildActivity(UIComponentFragmentActivity::class.java, hostIntent).setup().get()
        val navigator = host.getNavigator()!!
        shadowOf(Looper.getMainLooper()).idle()

        // The tags are in fragment-manager order: the blocking screen stays under change email
        // instead of being replaced by it.
        assertEquals(listOf("BlockingScreen", "ChangeEmailScreen"), host.supportFragmentManager.fragments.map { it.tag })
        assertEquals("ChangeEmailScreen", navigator.activeFlowId)
        assertTrue(navigator.peekFragment() is ChangeEmailFragment)
    }

    /** Email verification's banner is readable: its text stands out from its background. */
    @Test
    fun theEmailVerificationBannerIsReadable() = LauncherRun("coredata/email-verification.json").use { run ->
        CoreJni.navigate("email-verification", "")
        run.settle()
        val banner = run.top.findViewById<View>(R.id.bannerView)
        val text = banner.findViewById<TextView>(R.id.titleText)
        assertTrue(text.isShown)
        // 4.5 is the WCAG AA contrast ratio for normal text; ColorUtils compares the text colour
        // with the banner's solid background colour.
        assertTrue(ColorUtils.calculateContrast(text.currentTextColor, (banner.background as ColorDrawable).color) >= 4.5)
    }
}
