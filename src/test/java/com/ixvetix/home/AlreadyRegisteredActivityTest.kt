/*
 * Builds the screen from an intent carrying the robot as a JSON string extra, checks that the
 * robot's name reaches the description text, and then presses the switch button.
 */
package com.ixvetix.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A robot owned by another account: the screen names it, and switching accounts logs out and closes. */
@RunWith(RobolectricTestRunner::class)
class AlreadyRegisteredActivityTest {

    @Test
    fun namesTheRobotAndSwitchesAccounts() {
        // The assetInfo extra is raw JSON with a name and a sku; only the name, Kitchen, is looked
        // for in the text.
        val intent = Intent(RuntimeEnvironment.getApplication(), AlreadyRegisteredActivity::class.java)
            .putExtra("assetInfo", """{"name":"Kitchen","sku":"R980020"}""")
        val activity = Robolectric.buildActivity(AlreadyRegisteredActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.robotRegisteredDescription).text.contains("Kitchen"))
        activity.findViewById<View>(R.id.switchAccountsButton).performClick()
        // isFinishing is read straight after the click with no looper idling, so the screen must
        // call finish within the click itself.
        assertTrue(activity.isFinishing)
    }
}
