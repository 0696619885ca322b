package com.ixvetix.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.gigya.android.sdk.Gigya
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.account.GigyaUtils
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A person signs in on the login screen, is stopped by an empty password, and logs out; in manage account, changes the password and the name. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginActivityTest {

    /** The app keeps the session for its next start (SharedDataManager outlives a test): forget it. */
    @After
    fun forgetTheSession() {
        GigyaUtils.clearSharedSessionCredentials()
        System.clearProperty("core.data")
    }

    @Test
    fun signingInGoesOnToTheNextScreen() {
        val login = loginScreen()
        val next = signIn(login)

        // No robot in the account: robot setup comes next, and the login screen is gone.
        assertEquals(ProvisioningFlowActivity::class.java.name, next.component!!.className)
        assertTrue(RegistryService.getInstance().accountService.isLoggedIn)
        assertTrue(login.isFinishing)
    }

    @Test
    fun anEmptyPasswordShowsAMessageAndSignsNothingIn() {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.gigyaEmail).setText("ann@example.com")
        click(login, "Log in")
        settle { false }

        val message = login.findViewById<TextView>(R.id.gigyaMessage)
        assertTrue(message.isShown)
        assertEquals("Enter your email and password.", message.text.toString())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(RegistryService.getInstance().accountService.isLoggedIn)
    }

    @Test
    fun loggingOutReturnsToTheLoginScreen() {
        signIn(loginScreen())
        val settings = Robolectric.buildActivity(AccountSettingsActivity_::class.java).setup().get()

        settings.findViewById<View>(R.id.logoutButton).performClick()

        var next: Intent? = null
        settle { shadowOf(settings).nextStartedActivity?.also { next = it } != null }
        assertEquals(AccountLoginActivity::class.java.name, next!!.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertFalse(RegistryService.getInstance().accountService.isLoggedIn)
    }

    @Test
    fun manageAccountChangesThePasswordAndTheName() {
        System.setProperty("core.data", "coredata/manage-account.json")
        signIn(loginScreen())
        val settings = Robolectric.buildActivity(AccountSettingsActivity_::class.java).setup().get()
        // Right after sign-in, the signed-in account's profile is shown, with the account's names from the core's data.
        assertEquals("ann@example.com", settings.findViewById<TextView>(R.id.userEmail).text.toString())
        assertEquals("Nora Quist", settings.findViewById<TextView>(R.id.userName).text.toString())

        settings.findViewById<View>(R.id.updatePassRow).performClick()
        val password = screenSet(settings)
        password.findViewById<EditText>(R.id.gigyaPassword).setText("any password")
        password.findViewById<EditText>(R.id.gigyaNewPassword).setText("new secret")
        click(password, "Save")
        assertTrue(password.isFinishing)
        assertEquals("new secret", Gigya.getInstance().password)

        settings.findViewById<View>(R.id.updateProfileRow).performClick()
        val profile = screenSet(settings)
        profile.findViewById<EditText>(R.id.gigyaFirstName).setText("Grace")
        profile.findViewById<EditText>(R.id.gigyaLastName).setText("Hopper")
        click(profile, "Save")
        val name = settings.findViewById<TextView>(R.id.userName)
        settle { name.text.toString() == "Grace Hopper" }
        assertEquals("Grace Hopper", name.text.toString())
    }

    /** The sign-in provider's screen set that manage account opened, its form up. */
    private fun screenSet(settings: Activity): Activity {
        val screen = Robolectric.buildActivity(UpdateAccountPasswordActivity_::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        settle { screen.findViewById<View>(R.id.gigyaMessage) != null }
        return screen
    }

    /** The login screen as the splash and the landing page open it, with its sign-in form up. */
    private fun loginScreen(): AccountLoginActivity {
        val intent = AccountLoginActivity.getLoginIntent(RuntimeEnvironment.getApplication(), true)
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java, intent).setup().get()
        settle { login.findViewById<View>(R.id.gigyaEmail) != null }
        return login
    }

    /** Types an email and a password and clicks "Log in"; the screen that the app starts next. */
    private fun signIn(login: AccountLoginActivity): Intent {
        login.findViewById<EditText>(R.id.gigyaEmail).setText("ann@example.com")
        login.findViewById<EditText>(R.id.gigyaPassword).setText("any password")
        click(login, "Log in")
        var next: Intent? = null
        settle { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun click(login: Activity, text: String) {
        views(login.window.decorView).first { (it as? TextView)?.text?.toString() == text && it.isShown }.performClick()
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** Runs the main looper, giving the sign-in service's own thread time, until done (or 2 s). */
    private fun settle(done: () -> Boolean) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
