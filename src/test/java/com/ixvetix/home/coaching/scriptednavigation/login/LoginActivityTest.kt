/*
 * Clicks sign-up on the login landing activity and reads Robolectric's record of the next started
 * activity. It checks that activity's target class and register extra, that the landing page is
 * finishing, and that the onboarding-complete preference was written.
 */
package com.ixvetix.home.coaching.scriptednavigation.login

import android.view.View
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRobotPrefs_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /** Sign-up on the login landing page opens the account screen on its register page; onboarding is done. */
    @Test
    fun signUpOpensTheAccountScreenOnRegister() {
        val landing = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        landing.findViewById<View>(R.id.signUpButton).performClick()

        // Robolectric does not launch the started activity; nextStartedActivity returns the intent
        // that the click passed to startActivity.
        val account = shadowOf(landing).nextStartedActivity
        assertEquals(AccountLoginActivity::class.java.name, account.component!!.className)
        assertTrue(account.getBooleanExtra("shouldStartWithRegisterScreen", false))
        assertTrue(landing.isFinishing)
        assertTrue(IRobotPrefs_(landing).onboardingCompleted().get())
    }
}
