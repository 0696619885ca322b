/*
 * Starts the launcher from the two-room core data and checks the dashboard layout. The nested
 * scroller holding the room rows must end exactly where the collapsed controls sheet begins.
 * Scrolled to its end, it must show both room rows on screen.
 */
package com.ixvetix.home.environment.shelf

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the collapsed controls sheet starts where the dashboard's scroller ends, and scrolling shows the environment rows. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentShelfJobTest {
    @Test
    fun theRoomsScrollIntoViewAboveTheControls() = LauncherRun("coredata/environment-two-rooms.json").use { run ->
        val room = run.find("Bedroom")!!
        // Walks up the parents from the room row to its NestedScrollView. The cast throws if the
        // root is reached without finding one, which fails the test.
        var scroller: View = room
        while (scroller !is NestedScrollView) scroller = scroller.parent as View
        val sheet = run.top.findViewById<View>(R.id.airPurifierBottomControl)
        val at = IntArray(2)
        scroller.getLocationOnScreen(at)
        // getLocationOnScreen puts the y offset in at[1]. The same array is then reused for the
        // sheet's top.
        val scrollerBottom = at[1] + scroller.height
        sheet.getLocationOnScreen(at)
        assertEquals(scrollerBottom, at[1])

        // Asks for the full height of the scroller's one child. NestedScrollView clamps this to
        // its scroll range, so it stops at the end; settle lets layout catch up before the
        // visibility checks.
        scroller.scrollTo(0, scroller.getChildAt(0).height)
        run.settle()
        assertTrue(room.getGlobalVisibleRect(Rect()))
        assertTrue(run.find("Office ")!!.getGlobalVisibleRect(Rect()))
    }
}
