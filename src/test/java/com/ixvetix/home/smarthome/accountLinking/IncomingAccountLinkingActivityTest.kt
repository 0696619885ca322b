package com.ixvetix.home.smarthome.accountLinking

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import com.ixvetix.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An Alexa-style link request (VIEW with the request in its URI) shows the linking screen, and
 * when the core completes it with code 3 the link URI is handed to the Alexa app and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingAccountLinkingActivityTest {
    private val completion = "core.complete.IncomingAccountLinkingViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun alexaRequestIsLinkedAndHandedBackToTheAlexaApp() {
        System.setProperty(completion, "3:https://alexa.example/link?code=abc")
        val request = Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://link.example/alexa?client_id=alexa&state=s1&redirect_uri=https%3A%2F%2Falexa.example%2Fcb&response_type=code&scope=profile"))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val activity = Robolectric.buildActivity(IncomingAccountLinkingActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is IncomingAccountLinkingFragment)
        val handedOver = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handedOver.action)
        assertEquals("com.amazon.dee.app", handedOver.`package`)
        assertEquals("https://alexa.example/link?code=abc", handedOver.dataString)
        assertTrue(activity.isFinishing)
    }

    /** With the screen turned while the request waits: one linking screen stays, and the core's link still reaches the caller. */
    @Test
    fun aTurnedScreenKeepsOneLinkingScreenThatStillAnswers() {
        val request = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/alexa?client_id=alexa&state=s1"))
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val controller = Robolectric.buildActivity(IncomingAccountLinkingActivity::class.java, request).setup()
        shadowOf(Looper.getMainLooper()).idle()
        System.setProperty(completion, "1:{\"id\": \"token1\"}")
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is IncomingAccountLinkingFragment })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** App Flip started without a result (no calling package): the one error sent back is code 1, not a later code 8. */
    @Test
    fun appFlipWithoutACallerIsRefusedOnceWithCode1() {
        val request = Intent("com.ixvetix.home.action.ACCOUNT_LINKING")
            .setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra("CLIENT_ID", "google").putExtra("REDIRECT_URI", "https://google.example/cb")
        val activity = Robolectric.buildActivity(IncomingAccountLinkingActivity::class.java, request).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(-2, shadowOf(activity).resultCode)
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("ERROR_CODE", 0))
    }

    /** By the start command: the screen hands over to the Alexa app and finishes; back there leaves none of the app's screens. */
    @Test
    fun backFromTheAlexaAppLeavesNoScreenOfTheApp() {
        val run = StartApp.run("core.data" to "coredata/home.json", completion to "3:https://alexa.example/link?code=abc",
            "start.action" to Intent.ACTION_VIEW, "start.data" to "https://integrate-prod.iot.vendor.example/account-linking/alexa?client_id=alexa&state=s1", "start.steps" to "back")
        assertEquals("no activity on screen", runCatching { run.onScreen() }.exceptionOrNull()?.message)
    }

    /** The linking screen's Cancel, which the core answers with 2: the screen finishes with no other app; the step prints its core log, and back there goes on. */
    @Test
    fun backAfterACancelFindsNoScreenAndGoesOn() {
        val data = changedData("coredata/home.json") {
            put("IncomingAccountLinkingViewModel.cancelPressed", JSONObject(
                """{"complete": 2, "payload": {"errorType": 1, "errorCode": 7, "errorDescription": "cancelled"}}"""))
        }
        val printed = java.io.ByteArrayOutputStream()
        val out = System.out
        System.setOut(java.io.PrintStream(printed, true))
        try {
            StartApp.run("core.data" to data, "start.action" to Intent.ACTION_VIEW,
                "start.data" to "https://integrate-prod.iot.vendor.example/account-linking/alexa?client_id=alexa&state=s1",
                "start.steps" to "click:@id/cancelButton;back")
        } finally {
            System.setOut(out)
        }
        assertTrue(printed.toString().substringAfter("== step: click").contains("cancelPressed[]"))
        assertTrue(printed.toString().endsWith("== step: back\n== no activity on screen\n"))
    }
}
