/*
 * Runs the app through LauncherRun with paused-clean core data, delivers a SmartHomeCleaningPause
 * push, and checks the notification it shows. The first test presses End on the notification. A
 * subscriber on the application UI service counts data changes as requests reaching the core. The
 * second test checks that a button's text descriptor is formatted with its arguments.
 */
package com.ixvetix.home.notifications

import android.app.NotificationManager
import com.ixvetix.core.ApplicationUIServiceData
import com.ixvetix.core.ApplicationUIServiceDataCallback
import com.ixvetix.core.RegistryService
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: a paused clean's push shows its notification over the app; its End button dismisses it and sends the core its request. */
@RunWith(RobolectricTestRunner::class)
class PausedCleanNotificationJobTest {
    @Test
    fun endingAPausedCleanFromItsNotification() = LauncherRun("coredata/paused-clean.json").use { run ->
        var requests = 0
        RegistryService.getInstance().applicationUIService.registerUISubscriber(object : ApplicationUIServiceDataCallback() {
            // One press of End should produce exactly one reported change.
            override fun onApplicationUIServiceDataChanged(data: ApplicationUIServiceData?) { requests++ }
        })
        run.push(PAUSED)
        val shown = run.top.getSystemService(NotificationManager::class.java)
        assertEquals(1, shown.activeNotifications.size)
        run.notification("End cleaning")
        // Pressing End removes the notification as well as sending the request.
        assertEquals(0, shown.activeNotifications.size)
        assertEquals(1, requests)
    }

    @Test
    fun buttonTextsAreFormattedWithTheirArguments() = LauncherRun("coredata/paused-clean.json").use { run ->
        run.push(PAUSED.replace("""\"actionText\": \"End cleaning\"""", """\"actionTextDescriptor\": {\"id\": \"locale_voice_title\", \"args\": [\"End cleaning\", \"Rosie\"]}, \"actionText\": \"End cleaning\""""))
        val shown = run.top.getSystemService(NotificationManager::class.java).activeNotifications
        assertEquals(listOf("End cleaning (Rosie)", "Continue cleaning"), shown.single().notification.actions.map { it.title.toString() })
    }

    companion object {
        /**
         * The payload is a JSON string nested in the "irbt" object, so its quotes are escaped. It
         * lists two paused robots and two action items, END_JOB and CONTINUE_CLEANING, each with
         * its text and request URL.
         */
        const val PAUSED = """{"irbt": {"type": "SmartHomeCleaningPause", "assetSpecific": false, "payload": "{\"pausedRobots\": [\"robot1\", \"robot2\"], \"timeElapsed\": 12, \"timeRemaining\": 20, \"actionItems\": [{\"actionId\": \"END_JOB\", \"actionText\": \"End cleaning\", \"actionUrl\": \"https://api.example.com/jobs/end\"}, {\"actionId\": \"CONTINUE_CLEANING\", \"actionText\": \"Continue cleaning\", \"actionUrl\": \"https://api.example.com/jobs/continue\"}]}"}, "alert": {"title": "Cleaning paused", "body": "You are home"}}"""
    }
}
