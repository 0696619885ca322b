/*
 * Registers a robot asset and a counting subscriber on that robot's settings service, starts the
 * gentle-mode component from a bare host, and then builds the activity it launched from
 * Robolectric's recorded intent. The checked helper reads each row's end radio. With it, the test
 * sees the initial off choice, then, after tapping the on row, one service update and flipped
 * radios.
 */
package com.ixvetix.home.component.gentlemode

import android.view.View
import android.widget.Checkable
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SettingsUIServiceData
import com.ixvetix.core.SettingsUIServiceDataCallback
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.ObstacleDetectionActivity
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gentle-mode setting opens on the robot's current choice, and a new choice goes to its settings service. */
@RunWith(RobolectricTestRunner::class)
class GentleModeSettingsUIComponentTest {
    /**
     * Looks up the row, then the end radio inside that row; a row without that radio would make
     * the cast fail.
     */
    private fun View.checked(row: Int) = (findViewById<View>(row).findViewById<View>(R.id.endRadio) as Checkable).isChecked

    @Test
    fun choosingGentleModeSendsTheSettingToTheRobot() {
        PMIApplicationService.getInstance().assets.add("robot")
        var updates = 0
        RegistryService.getInstance().getSettingsUIService("robot").registerUISubscriber(object : SettingsUIServiceDataCallback() {
            override fun onSettingsUIServiceDataChanged(serviceData: SettingsUIServiceData?) {
                updates++
            }
        })
        val host = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "gentle-mode-settings", "").start(host)
        // Starting the component only records an intent on the host; building the activity from
        // that intent is what shows the screen.
        val screen = Robolectric.buildActivity(ObstacleDetectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.window.decorView
        // The robot's current setting (off).
        assertFalse(root.checked(R.id.gentleModeOnRow))
        assertTrue(root.checked(R.id.gentleModeOffRow))

        root.findViewById<View>(R.id.gentleModeOnRow).performClick()

        // Exactly one callback: the tap sends one settings change, not one for each radio that
        // flips.
        assertEquals(1, updates)
        assertTrue(root.checked(R.id.gentleModeOnRow))
        assertFalse(root.checked(R.id.gentleModeOffRow))
    }
}
