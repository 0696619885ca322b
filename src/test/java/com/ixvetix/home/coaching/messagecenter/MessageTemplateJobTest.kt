package com.ixvetix.home.coaching.messagecenter

import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: a message of the core's message centre opens in its template, with the message's headline and text, over the inbox; back leaves it first. */
@RunWith(RobolectricTestRunner::class)
class MessageTemplateJobTest {
    @Test
    fun aMessageOpensInItsTemplate() = LauncherRun("coredata/message-template.json").use { run ->
        CoreJni.navigate("message-center-list", "")
        run.settle()
        // The list covers the dashboard and, with notifications allowed, shows no opt-in button.
        val list = run.top.findViewById<android.view.View>(com.ixvetix.home.R.id.notificationRecyclerView).parent as android.view.View
        assertNotNull(list.background)
        assertFalse(list.findViewById<android.view.View>(com.ixvetix.home.R.id.goToNotifications).isShown)
        run.click("Keep the bin empty")
        val navigator = (run.top as FragmentActivity).getNavigator()!!
        val template = navigator.peekFragment()
        assertTrue(template is MessageCenterTemplateFragment)
        assertNotNull(run.find("Empty the bin after each cleaning so the robot picks up more."))
        // The message gives no buttons, so the template shows none (no placeholder call to action).
        assertFalse(template!!.requireView().findViewById<android.view.View>(com.ixvetix.home.R.id.callToActionButtonPrimary).isShown)
        assertFalse(template.requireView().findViewById<android.view.View>(com.ixvetix.home.R.id.callToActionButtonSecondary).isShown)
        assertTrue(run.drawnOnTop(template.requireView()))

        run.top.onBackPressed()
        run.settle()
        assertNull(run.find("Empty the bin after each cleaning so the robot picks up more."))
        assertTrue(run.drawnOnTop(navigator.peekFragment()!!.requireView()))
        assertNotNull(run.find("Keep the bin empty"))
    }
}
