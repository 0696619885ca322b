/*
 * Creates the help-screen component for asset robot1 and starts it on a plain activity. The test
 * then checks that this launches the help summary activity, with the asset ID passed as the
 * assetId extra.
 */
package com.ixvetix.home.appmain.navigation

import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.RobotHelpSummaryActivity_
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The core's help-screen opens the help summary of its robot. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {

    @Test
    fun helpScreenOpensTheHelpSummaryOfItsRobot() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot1"), "help-screen", "").start(activity)

        // Nothing idles the looper before this read, so the activity must be launched during start
        // itself.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(RobotHelpSummaryActivity_::class.java.name, opened.component?.className)
        assertEquals("robot1", opened.getStringExtra("assetId"))
    }
}
