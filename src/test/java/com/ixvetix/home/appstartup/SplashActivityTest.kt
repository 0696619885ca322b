package com.ixvetix.home.appstartup

import android.os.Looper
import android.view.View
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.R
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
    }

    @Test
    fun theLauncherStartsTheAppThroughItsApplicationAndSplashScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, IRobotApplication_.getInstance())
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
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        assertEquals(View.GONE, splash.findViewById<View>(R.id.loadingProgress).visibility)
        assertEquals(AccountLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
