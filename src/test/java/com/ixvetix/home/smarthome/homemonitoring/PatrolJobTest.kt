package com.ixvetix.home.smarthome.homemonitoring

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the core's patrol screen lists the viewpoints to check, and the robot can be sent once it is ready. */
@RunWith(RobolectricTestRunner::class)
class PatrolJobTest {
    @Test
    fun thePatrolScreenListsViewpointsAndSendsTheRobot() = LauncherRun("coredata/patrol.json").use { run ->
        CoreJni.navigate("monitoring-mission-init", "")
        run.settle()
        assertNotNull(run.find("Front door"))
        val send = run.find("Send Rosie")!!
        assertTrue(send.isEnabled)
        // The start button shows whole on the screen, which covers the dashboard under it.
        val shown = Rect()
        assertTrue(send.getGlobalVisibleRect(shown) && shown.height() == send.height)
        val screen = generateSequence(send) { it.parent as? android.view.View }.first { it.findViewById<android.view.View>(R.id.scrollerView) != null }
        assertEquals(255, (screen.background as ColorDrawable).alpha)
    }
}
