/*
 * Drives message-centre screens under Robolectric in two ways. Some tests start activities
 * directly, with core data named by the "core.data" system property. Others run through
 * LauncherRun with a JSON fixture, which changedData may edit before the run. The tests find views
 * by their text, click them and recreate the top activity. They then check what is shown, which
 * fragments are attached and what reaches the "core" log tag.
 */
package com.ixvetix.home.notificationcenter

import android.graphics.Rect
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.CantDo
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.coaching.messagecenter.MessageCenterTemplateFragment
import com.ixvetix.home.notificationcenter.activity.FeedbackActivity
import com.ixvetix.home.notificationcenter.activity.NotificationDetailsActivity
import com.ixvetix.home.sojourn.messageCenter.SojournMessageCenterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The message centre's survey and message-details screens are the app's; a message's details open in its template. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreScreensTest {
    /**
     * System properties are shared by the whole JVM, so clearing this one after each test keeps
     * one test's fixture out of the next.
     */
    @After
    fun clearData() {
        System.clearProperty("core.data")
    }

    @Test
    fun surveyAndMessageDetailsOpenFromTheMessageCentre() {
        // Set before the activity is built, so it is in place when the screen starts.
        System.setProperty("core.data", "coredata/home.json")
        val centre = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        FeedbackActivity.start(centre, "robot1", "event-1", "survey-1")
        NotificationDetailsActivity.start(centre, "robot1", NotificationCenterDataItem(false, "robot1", "Notification", "", "event-1",
            "", "", arrayListOf(), arrayListOf(), arrayListOf(), 0, "", "", 0, "", ""))
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity hands them back in start order: the survey first, then the details.
        val survey = shadowOf(centre).nextStartedActivity
        val details = shadowOf(centre).nextStartedActivity
        for (started in listOf(survey, details)) {
            // Each recorded intent must resolve through the manifest to the class it names. If the
            // activity is not declared, resolveActivity returns null and the !! throws.
            assertEquals(started.component!!.className, centre.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        }

        // The recorded details intent is replayed to build the real activity, so its extras reach
        // the screen as they would in a launch.
        val shown = Robolectric.buildActivity(NotificationDetailsActivity::class.java, details).setup().get()
        assertTrue(shown.supportFragmentManager.findFragmentById(R.id.container) is MessageCenterTemplateFragment)
    }

    /** An unread message's row shows on screen with its text and time. */
    @Test
    fun anUnreadMessageShowsWithItsTime() {
        // The block edits the fixture's JSON: the first listed message gets isBadged set to true,
        // so it shows as unread.
        val data = changedData("coredata/nav-inbox.json") {
            getJSONObject("MessageCenterViewModel.currentState").getJSONObject("listView").getJSONArray("messages").getJSONObject(0).put("isBadged", true)
        }
        LauncherRun(data).use { run ->
            CoreJni.navigate("message-center-list", "")
            run.settle()
            val title = run.find("Brush check")!!
            // getGlobalVisibleRect is false for a view that is not on screen, and the width check
            // also rejects a view of zero width.
            assertTrue(Rect().let { title.getGlobalVisibleRect(it) && it.width() > 0 })
            // Walks up from the title through its parents to the notificationWrapper view, so the
            // text below is read from this message's row. If no ancestor has that id, first
            // throws.
            val row = generateSequence(title) { it.parent as? android.view.View }.first { it.id == R.id.notificationWrapper }
            // The bottom text joins two lines with a newline: the message's subtitle, then its
            // day.
            assertEquals("A tip for Bolt\nToday", row.findViewById<TextView>(R.id.notificationBottomText).text.toString())
        }
    }

    /** The phone turned (the screen recreated) on the notification list: it shows the robot's messages again. */
    @Test
    fun theListShowsAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/two-messages.json").use { run ->
        CoreJni.navigate("notification-list", "")
        run.settle()
        run.top.recreate()
        // Lets the main-thread work started by the recreation finish before the list is looked up.
        run.settle()
        assertNotNull(run.find("Check the brushes"))
        // The list's view model is made for the robot again.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // last() takes the final match in depth-first order and throws if there is none.
        val list = all((run.top as FragmentActivity).supportFragmentManager).filterIsInstance<SojournMessageCenterFragment>().last()
        assertEquals(listOf("robot1"), list.requireArguments().getStringArrayList("asset_ids"))
    }

    /** Once notifications are turned on from the opt-out prompt and the core lists the messages, the prompt is gone. */
    @Test
    fun theOptOutPromptGoesOnceTheMessagesShow() {
        val data = changedData("coredata/nav-inbox.json") {
            // The original list state is kept. It becomes the core's answer to
            // accessNotificationSettingsPressed, so pressing Turn on brings the messages back.
            val list = getJSONObject("MessageCenterViewModel.currentState")
            // JSONObject(list.toString()) makes a separate copy, so setting configuration and
            // settingsView here does not change the list state reused below.
            put("MessageCenterViewModel.currentState", JSONObject(list.toString()).put("configuration", "PermissionsNeeded")
                .put("settingsView", JSONObject().put("titleText", "Off").put("detailText", "Notifications are off").put("callToActionTitle", "Turn on")))
            put("MessageCenterViewModel.accessNotificationSettingsPressed", JSONObject().put("currentState", list))
        }
        LauncherRun(data).use { run ->
            CoreJni.navigate("message-center-list", "")
            run.settle()
            assertTrue(run.find("Notifications are off")!!.isShown)
            run.click("Turn on")
            // Backs out of whatever the Turn on press opened, returning to the list.
            run.back()
            assertTrue(run.find("Brush check")!!.isShown)
            // Once the prompt is gone, find may return null or a hidden view, and either passes.
            assertTrue(run.find("Notifications are off")?.isShown != true)
        }
    }

    /** The chosen stacked answer stands out from the others; Submit waits for every answer, and once the core has the sent answers the survey thanks the person. */
    @Test
    fun aSentSurveyIsConfirmed() {
        val data = changedData("coredata/feedback-survey.json") {
            // The core answers the submit command with a change list naming
            // UpdateSurveyResponseStatus, the change after which the thanks is expected.
            put("ApplicationUIService.sendCommand[SubmitSurveyResponse,*]", JSONObject().put("stateChangelist", org.json.JSONArray().put("UpdateSurveyResponseStatus")))
        }
        LauncherRun(data).use { run ->
            CoreJni.navigate("message-center-list", "")
            run.settle()
            run.click("Tell us about Rosie")
            // With no answer chosen, clicking Submit throws CantDo, so the button cannot be acted
            // on yet.
            assertThrows(CantDo::class.java) { run.click("Submit") }
            run.click("Very likely")
            // The chosen answer has a higher alpha than an unchosen one in the same stack.
            assertTrue(run.find("Maybe")!!.alpha < run.find("Very likely")!!.alpha)
            // The second question is answered too; only then does Submit go through.
            run.click("Yes")
            run.click("Submit")
            // The core gets the picked answers with their content.
            assertTrue(ShadowLog.getLogsForTag("core").any { "SubmitSurveyResponse" in it.msg && "Very likely" in it.msg })
            assertTrue(run.find("Thanks for your feedback.")!!.isShown)
        }
    }
}
