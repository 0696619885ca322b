/*
 * Checks that NameFloorPlanActivity keeps done disabled until a name row is picked, then hands the
 * picked name to the robot's maps UI service and finishes with RESULT_OK. A subscriber registered
 * before the activity starts records newMapName from each data change, so the test sees what done
 * sent.
 */
package com.ixvetix.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.MapsUIServiceDataCallback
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

/** A floor name picked from the list becomes the map's name once done is tapped. */
@RunWith(RobolectricTestRunner::class)
class NameFloorPlanActivityTest {

    @Test
    fun pickedNameIsSentToTheMapsService() {
        PMIApplicationService.getInstance().assets.add("robot")
        // Holds the last name seen by the subscriber; it stays null if no change reaches the
        // service.
        var named: String? = null
        RegistryService.getInstance().getMapsUIService("robot").registerUISubscriber(object : MapsUIServiceDataCallback() {
            override fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData) {
                named = serviceData.newMapName
            }
        })
        val intent = NameFloorPlanActivity_.intent(RuntimeEnvironment.getApplication()).assetId("robot").get()
        val activity = Robolectric.buildActivity(NameFloorPlanActivity_::class.java, intent).setup().get()
        // Runs the work posted during setup, so the list and the done button are in their start
        // state before the first check.
        shadowOf(Looper.getMainLooper()).idle()
        val done = activity.findViewById<View>(R.id.doneButton)
        assertFalse(done.isEnabled)

        val list = activity.findViewById<RecyclerView>(R.id.floorPlanNameList)
        // The list is measured and laid out by hand so the RecyclerView has real bounds and binds
        // its rows; without this, the view holder at position 1 would be null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).performClick()
        assertTrue(done.isEnabled)

        done.performClick()
        // The row at position 1 is expected to carry the main floor name.
        assertEquals(activity.getString(R.string.main_floor), named)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
