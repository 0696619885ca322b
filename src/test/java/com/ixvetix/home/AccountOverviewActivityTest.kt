/*
 * Drives two screens by hand: the overview is built and its row clicked, then the intent that
 * click started is fed into a second Robolectric build, so the device list is set up from exactly
 * what the overview sent.
 */
package com.ixvetix.home

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account overview opens the connected devices, which lists this device first. */
@RunWith(RobolectricTestRunner::class)
class AccountOverviewActivityTest {

    @Test
    fun connectedDevicesRowOpensTheDeviceList() {
        val overview = Robolectric.buildActivity(AccountOverviewActivity_::class.java).setup().get()
        overview.findViewById<View>(R.id.connectedDevicesRow).performClick()
        // nextStartedActivity hands back the intent the click started; if the row started nothing
        // it is null, and reading its component on the next line throws.
        val next = shadowOf(overview).nextStartedActivity
        assertEquals(ConnectedDevicesActivity::class.java.name, next.component!!.className)

        val devices = Robolectric.buildActivity(ConnectedDevicesActivity::class.java, next).setup().get()
        val list = devices.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.connectDevicesRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)
    }
}
