package com.ixvetix.home

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A7 from the launcher: three taps in the top-left corner open the bug report with a screenshot. */
@RunWith(RobolectricTestRunner::class)
class BugReportJobTest {
    @Test
    fun threeCornerTapsOpenTheBugReportWithAScreenshot() = LauncherRun("coredata/home.json").use { run ->
        repeat(3) {
            val now = SystemClock.uptimeMillis()
            run.top.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        }
        run.settle()
        assertEquals(BugReportActivity_::class.java, run.top.javaClass)
        assertNotNull(run.top.intent.getStringExtra("imagePath"))
    }
}
