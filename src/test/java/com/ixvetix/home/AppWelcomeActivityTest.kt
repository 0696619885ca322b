package com.ixvetix.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.util.IRobotPrefs_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWelcomeActivityTest {

    /** B1: the first-run welcome needs a country; the picked one is stored, then the terms follow. */
    @Test
    fun aPickedCountryIsStoredAndNextOpensTheLegalTerms() {
        val intent = AppWelcomeActivity_.intent(RuntimeEnvironment.getApplication()).existingUser(false).get()
        val welcome = Robolectric.buildActivity(AppWelcomeActivity_::class.java, intent).setup().get()
        val next = welcome.findViewById<View>(R.id.nextButton)
        assertFalse(next.isEnabled)

        welcome.findViewById<View>(R.id.countryPickerRow).performClick()
        val pick = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(CountryPickerActivity_::class.java.name, pick.intent.component!!.className)
        shadowOf(welcome).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("US")))

        assertEquals("US", LocaleUtils.getStoredCountry(welcome, false))
        assertTrue(IRobotPrefs_(welcome).isCountryUS().get())
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(LegalTermsActivity_::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }
}
