package com.ixvetix.home.appstartup

import android.os.Looper
import com.ixvetix.home.IRobotApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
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
}
