package com.ixvetix.home.smarthome.homemonitoring.liveView

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.smarthome.homemonitoring.liveView.ui.LiveViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * From the launcher: the core's live view opens and, once the core has it ready, starts the video
 * stream, which goes as far as the WebRTC engine (its native library is not on the build machine).
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewJobTest {
    @Test
    fun theReadyLiveViewStartsItsStreamOnTheWebRtcEngine() = LauncherRun("coredata/live-view.json").use { run ->
        CoreJni.navigate("home-monitoring-live-view-screen", "")
        val stopped = runCatching { run.settle() }.exceptionOrNull()
        val liveView = (run.top as FragmentActivity).getNavigator()!!.peekFragment()
        assertTrue(liveView is LiveViewFragment)
        // Live view covers the dashboard under it: its screen is opaque.
        assertEquals(255, (liveView!!.requireView().background as android.graphics.drawable.ColorDrawable).alpha)
        assertTrue(stopped.toString(), stopped is UnsatisfiedLinkError && "peerconnection" in stopped.message.orEmpty())
        // The mission panel's bar sits at the bottom of the screen; a tap on it shows the panel's controls.
        runCatching { run.settle() }
        val stop = run.find("Stop robot")!!
        val bar = (generateSequence(stop) { it.parent as? View }.first { it.parent is FragmentContainerView } as ViewGroup).getChildAt(0)
        val barShown = Rect().also { assertTrue(bar.getGlobalVisibleRect(it)) }
        assertEquals(Rect().also { liveView.requireView().getGlobalVisibleRect(it) }.bottom, barShown.bottom)
        run.touch(barShown.exactCenterX(), barShown.exactCenterY())
        val shown = Rect()
        assertTrue(stop.getGlobalVisibleRect(shown) && shown.height() == stop.height)
    }

    @Test
    fun aDriveTouchThatIsCancelledStopsTheRobot() = LauncherRun("coredata/live-view.json").use { run ->
        CoreJni.navigate("home-monitoring-live-view-screen", "")
        runCatching { run.settle() }
        val forward = run.top.findViewById<View>(R.id.forwardButton)
        val at = IntArray(2).also { forward.getLocationInWindow(it) }
        val x = at[0] + forward.width / 2f
        val y = at[1] + forward.height / 2f
        val root = forward.rootView
        // The finger holds forward, then the gesture is taken away (cancelled) instead of lifted.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, x, y, 0))
        val drive = ShadowLog.getLogsForTag("core").map { it.msg }.filter { it.startsWith("DriveControlViewModel") }
        assertTrue(drive.toString(), drive.any { it.contains("dPadForwardDown") })
        assertTrue(drive.toString(), drive.last().contains("dPadForwardUp"))
    }
}
