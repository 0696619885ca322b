/*
 * Walks the map troubleshooting flow from its entry point to deleting the map. The navigator
 * starts the topic list from a bare base activity, and each later screen is built from the intent
 * its predecessor started. Confirming the delete dialog on the detail screen must send one delete
 * for the given map id and version, then open the floor plan screen for the asset. A maps
 * subscriber records each map id the service data carries, so the deleted list shows what reached
 * the service.
 */
package com.ixvetix.home

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.Assembler
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.bridge.IRobotHomeScreenNavigator
import com.ixvetix.maps.ui.MapsServiceDataCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the map troubleshooting list, "my map is wrong" leads to deleting that map. */
@RunWith(RobolectricTestRunner::class)
class TroubleshootPersistentMapActivityTest {

    @Test
    fun theWrongMapTopicDeletesTheMapAndReturnsToTheMapHub() {
        PMIApplicationService.getInstance().assets.add("robot")
        RegistryService.getInstance().getSettingsUIService("robot").serviceData.name = "Rosie"
        // Each entry pairs a map id with its version. The final check expects exactly one entry,
        // ("map-1", "7"), matching the ids passed to the navigator.
        val deleted = mutableListOf<Pair<String, String>>()
        // The filter accepts every update, but only updates whose data carries a mapId are
        // recorded.
        Assembler.getInstance()!!.getMapsUIService("robot")!!.registerUISubscriber(
            MapsServiceDataCallback({ true }) { data -> data.mapId?.let { deleted += it.mapId to it.mapVersion } })
        val host = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // The navigator only starts the list screen from host. Robolectric does not launch started
        // activities itself, so the started intent is taken from host's shadow and built by hand.
        IRobotHomeScreenNavigator().goToMapTroubleshootingScreen(host, "robot", "map-1", "7", 40, null)
        val list = Robolectric.buildActivity(TroubleshootPersistentMapActivity_::class.java,
            shadowOf(host).nextStartedActivity).setup().get()

        // The third topic: the map is wrong.
        val rows = list.findViewById<RecyclerView>(R.id.troubleshootingList).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        // getChildAt(2) is the third laid-out row in view order, so this relies on the manual
        // layout having bound at least three rows.
        rows.getChildAt(2).performClick()
        val detail = Robolectric.buildActivity(TroubleshootMapDetailActivity_::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        // Only the missing-part topic shows the clean and training buttons.
        assertEquals(android.view.View.GONE, detail.findViewById<android.view.View>(R.id.startCleaningRun).visibility)
        detail.findViewById<android.view.View>(R.id.deleteMap).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work posted by the dialog's button finish before the deletes and the next
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("map-1" to "7"), deleted)
        // The floor plan screen gets the asset id under the "ASSET_ID" extra.
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(FloorPlanActivity::class.java.name, next.component!!.className)
        assertEquals("robot", next.getStringExtra("ASSET_ID"))
    }
}
