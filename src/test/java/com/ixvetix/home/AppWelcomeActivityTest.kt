/*
 * Drives the first-run welcome screen with Robolectric, standing in for its pickers. The country
 * picker is never built: its answer is handed straight back with receiveResult. The language
 * picker is built from the very intent the welcome sent, and its own result code and intent are
 * copied back to the welcome. The language test sets the app language back to automatic in a
 * finally block, because the choice is kept by the application for the tests that follow.
 */
package com.ixvetix.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.platform.locale.LocaleConstants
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppWelcomeActivityTest {

    /** The first-run welcome needs a country; the picked one is stored, then the terms follow. */
    @Test
    fun aPickedCountryIsStoredAndNextOpensTheLegalTerms() {
        // existingUser(false) opens the welcome as a first run, the case whose Next waits for a
        // country.
        val intent = AppWelcomeActivity_.intent(RuntimeEnvironment.getApplication()).existingUser(false).get()
        val welcome = Robolectric.buildActivity(AppWelcomeActivity_::class.java, intent).setup().get()
        val next = welcome.findViewById<View>(R.id.nextButton)
        // Next starts disabled because no country has been picked yet.
        assertFalse(next.isEnabled)

        welcome.findViewById<View>(R.id.countryPickerRow).performClick()
        val pick = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(CountryPickerActivity_::class.java.name, pick.intent.component!!.className)
        // The picker's answer travels as the result intent's data URI, here the bare code US;
        // receiveResult delivers it to the welcome's onActivityResult.
        shadowOf(welcome).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("US")))

        assertEquals("US", LocaleUtils.getStoredCountry(welcome, false))
        // The pick is checked in two places: the stored country and the US flag in the prefs.
        assertTrue(IRobotPrefs_(welcome).isCountryUS().get())
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(LegalTermsActivity_::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    /** A language picked from the welcome screen rebuilds that screen, which then names the language. */
    @Test
    fun aLanguagePickedOnTheWelcomeScreenShowsItAgainInThatLanguage() {
        val intent = AppWelcomeActivity_.intent(RuntimeEnvironment.getApplication()).existingUser(false).get()
        val controller = Robolectric.buildActivity(AppWelcomeActivity_::class.java, intent).setup()
        val welcome = controller.get()
        try {
            welcome.findViewById<View>(R.id.languagePickerRow).performClick()
            val pick = shadowOf(welcome).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(LanguagePickerActivity_::class.java, pick.intent).setup().get()
            // The picker's list reports a tapped row to the picker as its listener.
            picker.onLanguageSelected(Locale("nl"))
            assertTrue(picker.isFinishing)
            // The picker's own result code and intent are passed on unchanged, so the welcome gets
            // exactly what the picker set before it finished.
            shadowOf(welcome).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            // Idling the main looper lets the rebuild run; the same controller then hands back the
            // new instance.
            shadowOf(Looper.getMainLooper()).idle()

            val again = controller.get()
            assertTrue(again !== welcome && !again.isFinishing)
            // The first locale of the rebuilt screen's configuration shows that the pick reached
            // its resources.
            assertEquals("nl", again.resources.configuration.locales[0].language)
            assertEquals("Nederlands", again.findViewById<SelectableRowComponent>(R.id.languagePickerRow).bodyText.toString())
        } finally {
            (welcome.application as IRobotApplication).setAppLanguage(LocaleConstants.AUTOMATIC_LANGUAGE_LOCALE, false)
        }
    }
}
