/*
 * Checks the base classes under Robolectric. IRobotBaseFragment shows alert dialogs from an
 * AlertDialogViewState one at a time and routes their buttons to callbacks. Asset-data checks
 * respect requiresAssetContent. A BaseUIComponent receives local broadcasts addressed to it only
 * between start and finish. IRobotBaseActivity takes up a new intent only after
 * shouldListenToIntent(true).
 */
package com.ixvetix.core.platform.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.platform.component.BaseUIComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseFragmentRulesTest {

    private val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only the id and the positive label vary between the dialogs built here. The title is derived
     * from the id, and "cancel" is fixed.
     */
    private fun dialogState(id: String, positive: String?) =
        AlertDialogViewState(id, null, positive, null, "cancel", true, null, "Title $id", "Message")

    @Test
    fun aScreenShowsTheCoresAlertDialogOneAtATimeAndItsButtonsReachTheCallbacks() {
        val screen = IRobotBaseFragment()
        // commitNow attaches the fragment at once, so its childFragmentManager is ready before the
        // dialogs are shown.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val pressed = mutableListOf<String>()

        screen.showAlertDialog(dialogState("first", "ok"), { pressed += "positive" })
        idle()
        // The second dialog replaces the first, so only the fragment tagged "second" remains among
        // the child fragments.
        screen.showAlertDialog(dialogState("second", "ok"), { pressed += "positive" }, { pressed += "negative" },
            dismissAction = { pressed += "dismissed" })
        idle()
        val shown = screen.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
        assertEquals(listOf("second"), shown.map { it.tag })

        val dialog = shown.single().dialog as AlertDialog
        // The label "ok" given in the state is expected to appear as "OK" on the positive button.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // Pressing negative runs the negative callback and then the dismiss callback, in that
        // order. Neither positive callback runs.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("negative", "dismissed"), pressed)
    }

    @Test
    fun assetContentIsMissingUntilTheCoreHasAssetsUnlessTheScreenNeedsNone() {
        // No asset data is loaded in this test, so a default fragment reports it as missing. A
        // screen that overrides requiresAssetContent to false does not.
        assertTrue(IRobotBaseFragment().isAssetDataMissing())
        val welcome = object : IRobotBaseFragment() {
            override val requiresAssetContent = false
        }
        assertFalse(welcome.isAssetDataMissing)
    }

    @Test
    fun aStartedComponentGetsTheEventsBroadcastToItUntilItFinishes() {
        val received = mutableListOf<String?>()
        // The component holds the asset id list ["robot-1"]. handleBroadcast records the type,
        // event, payload and mAssetId, which resolves to "robot-1".
        val component = object : BaseUIComponent(arrayListOf("robot-1"), "payload") {
            override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
                received += "$componentType/$eventType/$receivedPayload/$mAssetId"
            }
            // listen lets the test call registerBroadcast after start.
            fun listen() = registerBroadcast()
        }
        component.start(activity)
        component.listen()
        val broadcasts = LocalBroadcastManager.getInstance(activity)
        // The action and the three extras are what the component's receiver reads: component type
        // "map", event "DONE" and payload "{}".
        val event = Intent("com.ixvetix.ui.event.delegate").putExtra("UI_COMPONENT_TYPE", "map")
            .putExtra("UI_DELEGATE_EVENT_TYPE", "DONE").putExtra("UI_COMPONENT_DONE_PAYLOAD", "{}")
        // sendBroadcastSync delivers before it returns, so the list can be checked without idling.
        // The send after finish must add nothing.
        broadcasts.sendBroadcastSync(event)
        component.finish()
        broadcasts.sendBroadcastSync(event)
        assertEquals(listOf("map/DONE/{}/robot-1"), received)
    }

    @Test
    fun aNewIntentReachesTheScreensOnlyOnceAScreenListensForIt() {
        val controller = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup()
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://link?code=1"))
        // Before shouldListenToIntent(true), the new intent is not taken up, so the intent data
        // stays null. Afterwards the link's "code" parameter reads "1".
        controller.newIntent(link)
        assertEquals(null, controller.get().intent.data)
        controller.get().shouldListenToIntent(true)
        controller.newIntent(link)
        assertEquals("1", controller.get().intent.data?.getQueryParameter("code"))
    }
}
