package com.ixvetix.home

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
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
     * B2: accepting the terms after the welcome screen answers OK and goes on to the login screen.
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
}
