/*
 * Drives MapPrivacyActivity for one robot asset through a full on-and-off cycle of the Smart Maps
 * panel, checking the toggle and the imprint text after each step. Turning on is checked straight
 * after the tap. Turning off is checked only after the dialog's positive button is pressed and the
 * main looper has run. The asset is registered and named before the activity is built, because the
 * intent names it only by its id.
 */
package com.ixvetix.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvetix.common.ui.view.AlertToggle
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Smart Maps turn on at once; turning them off waits for the user's confirmation. */
@RunWith(RobolectricTestRunner::class)
class MapPrivacyActivityTest {

    @Test
    fun turningSmartMapsOffIsConfirmedFirst() {
        // The asset must be in the application service's list, with a settings name, before
        // setup() runs, or the screen starts with no robot to describe.
        PMIApplicationService.getInstance().assets.add("robot")
        RegistryService.getInstance().getSettingsUIService("robot").serviceData.name = "Rosie"
        val intent = Intent(RuntimeEnvironment.getApplication(), MapPrivacyActivity::class.java).putExtra("assetId", "robot")
        val activity = Robolectric.buildActivity(MapPrivacyActivity::class.java, intent).setup().get()
        val panel = activity.findViewById<View>(R.id.smartMapPanel)
        val toggle = activity.findViewById<AlertToggle>(R.id.smartMapToggle)
        val imprint = activity.findViewById<TextView>(R.id.mapPrivacyDesc1)

        // First tap turns Smart Maps on at once: no dialog is needed, so the toggle and the
        // imprint text are checked right away.
        panel.performClick()
        assertTrue(toggle.isChecked)
        assertEquals(activity.getString(R.string.map_privacy_imprint), imprint.text.toString())

        // Second tap only opens the confirmation, so the toggle stays checked. Pressing the
        // positive button queues the change on the main looper, which is why idle() runs before
        // the off-state checks.
        panel.performClick()
        assertTrue(toggle.isChecked)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(toggle.isChecked)
        assertEquals(activity.getString(R.string.map_privacy_imprint_off), imprint.text.toString())
    }
}
