package com.ixvetix.home

import android.content.Intent
import android.view.View
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.corejni.CoreJni
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account jobs (the account overview, manage account, logging out, the language) from the launcher with the core's account. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /** The overview's rows show the account and their titles, one below the other. */
    @Test
    fun overviewRowsShowTheAccountAndTheirTitles() = LauncherRun("coredata/account.json").use { run ->
        CoreJni.navigate("account", "")
        run.settle()

        val account = run.top.findViewById<SelectableRowComponent>(R.id.accountInfoRow)
        assertEquals("Ada Lovelace", account.headingText.toString())
        assertNotNull(run.find("ada@example.com"))
        assertFalse(run.top.findViewById<View>(R.id.firstNameLetter).isShown)
        val language = checkNotNull(run.find(run.top.getString(R.string.app_language)))
        val devices = checkNotNull(run.find(run.top.getString(R.string.connected_devices)))
        val at = IntArray(2).also { language.getLocationOnScreen(it) }[1] to IntArray(2).also { devices.getLocationOnScreen(it) }[1]
        assert(at.first + language.height <= at.second) { "rows overlap: $at" }
    }

    /** Manage account shows the account; update password opens its screen. */
    @Test
    fun manageAccountShowsTheAccountAndOpensUpdatePassword() = LauncherRun("coredata/account.json").use { run ->
        CoreJni.navigate("manage-account", "")
        run.settle()
        assertNotNull(run.find("Ada Lovelace"))
        assertNotNull(run.find("ada@example.com"))

        run.click("Update password")
        assertEquals(UpdateAccountPasswordActivity_::class.java, run.top.javaClass)
    }

    /** Logging out from the overview's manage account returns to the login screen. */
    @Test
    fun loggingOutFromTheOverviewReturnsToTheLoginScreen() = LauncherRun("coredata/account.json").use { run ->
        CoreJni.navigate("account", "")
        run.settle()
        run.click("Ada Lovelace")
        run.click(run.top.getString(R.string.account_settings_log_out))

        assertEquals(AccountLoginActivity::class.java, run.top.javaClass)
    }

    /** A language picked from the overview restarts the app at its home screen. */
    @Test
    fun aLanguagePickedInTheOverviewRestartsTheAppAtHome() = LauncherRun("coredata/account.json").use { run ->
        CoreJni.navigate("account", "")
        run.settle()
        run.clickId(R.id.appLanguageRow)
        run.click(run.top.getString(R.string.automatic_language_with_explanation))

        assertEquals(AppNavigationActivity::class.java, run.top.javaClass)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, run.top.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
