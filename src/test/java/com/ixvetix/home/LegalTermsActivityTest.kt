package com.ixvetix.home

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.ixvetix.home.coaching.scriptednavigation.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalTermsActivityTest {

    /**
     * Accepting the terms after the welcome screen answers OK and goes on to the login screen.
     * The phone is offline: online, the screen asks the content server whose address the core
     * gives, and the core stand-in gives none.
     */
    @Test
    fun acceptingTheTermsGoesOnToLogin() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null)
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        val intent = LegalTermsActivity_.intent(RuntimeEnvironment.getApplication()).get()
        val terms = Robolectric.buildActivity(LegalTermsActivity_::class.java, intent).setup().get()

        terms.findViewById<View>(R.id.acceptButton).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        assertTrue(terms.isFinishing)
    }

    /**
     * Changed terms: a signed-in person accepts them again; the consent goes to the account,
     * and the screen closes once the account reports it recorded.
     */
    @Test
    fun reacceptingChangedTermsClosesOnceTheConsentIsRecorded() {
        System.setProperty("core.data", "coredata/home.json")
        try {
            val app = RuntimeEnvironment.getApplication()
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null)
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
            shadowOf(Looper.getMainLooper()).idle()
            com.gigya.android.sdk.Gigya.getInstance().login("ann@example.com", "x")
            val intent = LegalTermsActivity_.intent(app).startedToUpdateTerms(true).get()
            val terms = Robolectric.buildActivity(LegalTermsActivity_::class.java, intent).setup().get()

            terms.findViewById<View>(R.id.acceptButton).performClick()
            // The account's provider answers on its own thread.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (terms.isFinishing) break
                Thread.sleep(20)
            }

            assertTrue(terms.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        } finally {
            System.clearProperty("core.data")
        }
    }
}
