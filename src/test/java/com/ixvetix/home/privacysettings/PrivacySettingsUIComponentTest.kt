package com.ixvetix.home.privacysettings

import android.os.Looper
import android.view.View
import com.ixvetix.core.ImageRemovalRequestViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.AccountOverviewActivity_
import com.ixvetix.home.PrivacySettingsActivity_
import com.ixvetix.home.R
import com.ixvetix.home.UIComponentFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacySettingsUIComponentTest {
    @After
    fun clearCompletion() {
        System.clearProperty("core.complete.PrivacyOptionsViewModel")
    }

    /** The account overview's privacy row opens the privacy options; choosing image removal opens its request. */
    @Test
    fun privacyOptionsLeadToTheImageRemovalRequest() {
        val overview = Robolectric.buildActivity(AccountOverviewActivity_::class.java).setup().get()
        overview.findViewById<View>(R.id.privacyRow).performClick()
        val hostIntent = shadowOf(overview).nextStartedActivity
        assertEquals(UIComponentFragmentActivity::class.java.name, hostIntent.component!!.className)

        System.setProperty("core.complete.PrivacyOptionsViewModel", "4")
        val host = Robolectric.buildActivity(UIComponentFragmentActivity::class.java, hostIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The host shows the component's screen and does not start another host.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(host.getNavigator()!!.peekFragment() is ImageRemovalRequestFragment)
        assertNotNull(RegistryService.getInstance().viewModelFactory.getViewModel(ImageRemovalRequestViewModel.getTypeName(), "ImageRemovalRequest"))
    }

    /** The privacy screen recreated (the phone turned): its options still open their screens, here image removal; back returns to the options. */
    @Test
    fun theRecreatedPrivacyScreenStillOpensTheImageRemovalRequest() {
        val screen = Robolectric.buildActivity(PrivacySettingsActivity_::class.java).setup()
        System.setProperty("core.complete.PrivacyOptionsViewModel", "4")
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().getNavigator()?.peekFragment() is ImageRemovalRequestFragment)
        screen.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().getNavigator()?.peekFragment() is PrivacySettingsFragment)
    }

    /** Back on the recreated privacy screen leaves it, as before the phone turned, rather than showing an empty screen. */
    @Test
    fun backOnTheRecreatedPrivacyScreenLeavesIt() {
        val screen = Robolectric.buildActivity(PrivacySettingsActivity_::class.java).setup()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        screen.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
    }
}
