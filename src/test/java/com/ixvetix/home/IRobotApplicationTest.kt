/*
 * Robolectric test of the hidden bug-report gesture. It launches the splash screen with the
 * launcher intent and takes the content frame's last child as the corner target. It then sends
 * touch-down events near its top-left corner, checking that two taps start nothing and that the
 * third starts the bug report with a non-empty screenshot file.
 */
package com.ixvetix.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ixvetix.home.appstartup.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IRobotApplicationTest {

    /** Three taps in the top-left corner of a started screen open the bug report with a screenshot. */
    @Test
    fun threeTapsInTheCornerOpenTheBugReportWithAScreenshot() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // Assumes the corner view is the last child added to the content frame; the cast fails if
        // anything else is added after it.
        val corner = content.getChildAt(content.childCount - 1) as RelativeLayout

        // Each tap is a lone ACTION_DOWN at (5, 5) with no matching UP, stamped with the current
        // uptime.
        val tap = {
            val now = SystemClock.uptimeMillis()
            corner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        }
        tap(); tap()
        // peek leaves the queue untouched, so the check after the third tap still reads the first
        // activity started.
        assertNull(shadowOf(app).peekNextStartedActivity())
        tap()

        val report = shadowOf(app).nextStartedActivity
        assertEquals(BugReportActivity_::class.java.name, report.component!!.className)
        // A screenshot file of length zero would mean the capture wrote nothing.
        assertTrue(File(report.getStringExtra(BugReportActivity_.IMAGE_PATH_EXTRA)!!).length() > 0)
    }
}
