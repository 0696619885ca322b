package com.ixvetix.home.ui.provisioning

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.home.appstartup.SplashActivity
import com.ixvetix.home.ui.discovery.AddRobotFragment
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

/** C1: an account without a robot goes from the launcher to robot setup, whose first step lists the core's robot types. */
@RunWith(RobolectricTestRunner::class)
class AddRobotStepTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
        System.clearProperty("core.complete.SplashViewModel")
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theFirstSetupStepListsTheRobotTypes() {
        System.setProperty("core.data", "coredata/c1-add-robot.json")
        System.setProperty("core.complete.SplashViewModel", "0")
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        repeat(12) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val setup = shadowOf(splash).nextStartedActivity
        assertEquals(ProvisioningFlowActivity::class.java.name, setup.component?.className)

        val flow = Robolectric.buildActivity(ProvisioningFlowActivity::class.java, setup).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val step = all(flow.supportFragmentManager).first { it is AddRobotFragment }.requireView()
        step.measure(1080, 1920)
        step.layout(0, 0, 1080, 1920)
        assertTrue(texts(step).containsAll(listOf("Add a robot", "Vacuum v1", "Robot vacuum", "Mop m6", "Robot mop")))
    }
}
