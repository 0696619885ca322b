package com.ixvetix.home.appstartup

import android.content.Intent
import android.os.Looper
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
    fun theLauncherGoesToRobotSetupWhenTheCoreSendsTheUserHomeWithNoRobot() {
        System.setProperty("core.complete.SplashViewModel", "0")
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, IRobotApplication_.getInstance())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        for (i in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        assertEquals(ProvisioningFlowActivity::class.java.name, next?.component?.className)
    }
}
