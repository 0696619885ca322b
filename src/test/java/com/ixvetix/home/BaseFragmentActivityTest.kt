/*
 * Builds BaseFragmentActivity for a chosen ASSET_ID against core data named by the core.data
 * system property, and reads isFinishing right after setup to tell whether the screen gave up and
 * started over.
 */
package com.ixvetix.home

import android.content.Intent
import com.ixvetix.home.ui.permissions.PermissionHostActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The asset check of the app's screens: setting up a first robot goes on; a screen of a known robot without its data starts over. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentActivityTest {
    @After
    fun clearData() {
        // The property is process-wide; left set, it would feed this data to the tests that run
        // after this one.
        System.clearProperty("core.data")
    }

    /**
     * Each call builds a fresh screen, so the two checks below don't share an instance.
     */
    private fun screenOf(assetId: String) = Robolectric.buildActivity(BaseFragmentActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity::class.java).putExtra("ASSET_ID", assetId)).setup().get()

    @Test
    fun onceTheAssetsAreReadyOnlyAKnownRobotWithoutDataStartsOver() {
        System.setProperty("core.data", "coredata/assets-ready.json")

        assertFalse("a robot being set up goes on", screenOf("new-robot").isFinishing)
        assertTrue("the active robot has no data", screenOf("robot1").isFinishing)
    }

    @Test
    fun setupScreenOfARobotTheAccountDoesNotHaveYetStays() {
        // Here no core.data is set and no ASSET_ID is passed: the screen must neither finish nor
        // start another.
        val activity = Robolectric.buildActivity(PermissionHostActivity::class.java).setup().get()

        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
