/*
 * Binds and clicks every row of AdapterCopyMapSourceRobots to check that each source robot row
 * hands its position to clickListenerRobot, and that the link row after them calls
 * clickListenerLink.
 */
package com.ixvetix.maps.ui.mapcopy

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.ixvetix.core.CopyMapSourceInfo
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterCopyMapSourceRobotsTest {

    @Test
    fun sourceRobotRowsPickTheirIndexAndTheLinkRowFollowsThem() {
        val adapter = AdapterCopyMapSourceRobots()
        val picked = mutableListOf<Any>()
        adapter.clickListenerRobot = { picked += it }
        adapter.clickListenerLink = { picked += "link" }
        adapter.updateAdapter(listOf(CopyMapSourceInfo("sku", "Rosie", null), CopyMapSourceInfo("sku", "Max", null)))

        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Two robots give three rows: positions 0 and 1 are robots and position 2 is the link, so
        // the clicks record 0, 1 and then "link".
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.performClick()
        }
        assertEquals(listOf(0, 1, "link"), picked)
    }
}
