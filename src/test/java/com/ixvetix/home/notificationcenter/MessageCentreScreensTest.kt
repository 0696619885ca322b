package com.ixvetix.home.notificationcenter

import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.coaching.messagecenter.MessageCenterTemplateFragment
import com.ixvetix.home.notificationcenter.activity.FeedbackActivity
import com.ixvetix.home.notificationcenter.activity.NotificationDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** I3, J4: the message centre's survey and message-details screens are the app's; a message's details open in its template. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreScreensTest {
    @After
    fun clearData() {
        System.clearProperty("core.data")
    }

    @Test
    fun surveyAndMessageDetailsOpenFromTheMessageCentre() {
        System.setProperty("core.data", "coredata/home.json")
        val centre = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        FeedbackActivity.start(centre, "robot1", "event-1", "survey-1")
        NotificationDetailsActivity.start(centre, "robot1", NotificationCenterDataItem(false, "robot1", "Notification", "", "event-1",
            "", "", arrayListOf(), arrayListOf(), arrayListOf(), 0, "", "", 0, "", ""))
        val survey = shadowOf(centre).nextStartedActivity
        val details = shadowOf(centre).nextStartedActivity
        for (started in listOf(survey, details)) {
            assertEquals(started.component!!.className, centre.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        }

        val shown = Robolectric.buildActivity(NotificationDetailsActivity::class.java, details).setup().get()
        assertTrue(shown.supportFragmentManager.findFragmentById(R.id.container) is MessageCenterTemplateFragment)
    }
}
