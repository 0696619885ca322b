package com.ixvetix.home

import com.ixvetix.home.ui.permissions.PermissionHostActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The asset check of the app's screens: setting up a first robot goes on (C9); a screen of a known robot without its data starts over. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentActivityTest {
    @Test
    fun setupScreenOfARobotTheAccountDoesNotHaveYetStays() {
        val activity = Robolectric.buildActivity(PermissionHostActivity::class.java).setup().get()

        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
