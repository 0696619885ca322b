package com.ixvetix.home

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: three taps in the top-left corner open the bug report; a filled one is sent. */
@RunWith(RobolectricTestRunner::class)
class BugReportJobTest {
    @Test
    fun threeCornerTapsOpenTheBugReportWithAScreenshot() = LauncherRun("coredata/home.json").use { run ->
        run.touch(10f, 10f, 3)
        assertEquals(BugReportActivity_::class.java, run.top.javaClass)
        assertNotNull(run.top.intent.getStringExtra("imagePath"))
    }

    /** The report goes out once the network check has had its minute, and the core's success shows. */
    @Test
    fun aFilledReportIsSentAndItsSuccessShown() = LauncherRun("coredata/bug-report.json").use { run ->
        run.touch(10f, 10f, 3)
        // The form scrolls above Submit, which shows whole on the screen.
        val submit = run.top.findViewById<View>(R.id.btnSubmitReport)
        assertTrue(Rect().let { submit.getGlobalVisibleRect(it) && it.height() == submit.height })
        run.top.findViewById<Spinner>(R.id.bug_report_group).setSelection(1)
        run.top.findViewById<EditText>(R.id.bug_report_details).setText("The map is gone")
        run.clickId(R.id.btnSubmitReport)

        val success = run.top.getString(R.string.feedback_success)
        repeat(30) {
            if (run.find(success) == null) {
                Thread.sleep(50) // the report is put together on a background thread
                run.settle()
            }
        }
        assertNotNull(run.find(success))
    }
}
