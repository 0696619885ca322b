/*
 * Checks that the store side-menu row, completed with code 11, sends a local NAVIGATE_TO_STORE_TAB
 * broadcast. The test registers the row's creator under its key, then registers a receiver, starts
 * the component and attaches its fragment. The completion code is set as a system property, which
 * applies to the whole JVM, so clear() removes it after the test.
 */
package com.ixvetix.home.appmain.row

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.appmain.row.sidemenu.robotstore.RobotStoreSideMenuRowUIComponentCreator
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuRowsTest {
    private val completion = "core.complete.RobotStoreSideMenuNavRowViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun storeRowOpensTheStoreTabWhenTheCoreAsksForIt() {
        System.setProperty(completion, "11")
        val registry = CommonUIComponentRegistry.getInstance()
        // This is the same key that createComponent uses below. Without this registration the
        // registry has no creator for it.
        registry.setCreator(RobotStoreSideMenuRowUIComponentCreator(), "sidemenurow-iRobotStore")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val opened = mutableListOf<String?>()
        // The receiver is registered before the component starts, so a broadcast sent during start
        // or attach is not missed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                opened.add(intent.action)
            }
        }, IntentFilter("NAVIGATE_TO_STORE_TAB"))

        val component = registry.createComponent(arrayListOf("robot"), "sidemenurow-iRobotStore", "")
        component.start(activity)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, component.getFragment()!!).commitNow()
        // LocalBroadcastManager delivers on the main looper, so the broadcast reaches the receiver
        // only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        // Comparing whole lists also checks that exactly one broadcast was sent.
        assertEquals(listOf("NAVIGATE_TO_STORE_TAB"), opened)
    }
}
