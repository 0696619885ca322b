/*
 * Opens generic server-driven components through the shared CommonUIComponentRegistry and checks
 * what they show and report. Some tests host a FlowNavigationController on a bare
 * IRobotBaseActivity and feed the core its answers from a JSON file. That file's path goes in the
 * core.data property, which is cleared after each test. Other tests run the whole launcher with
 * LauncherRun and drive it by visible text. Small recursive helpers flatten the view tree to find
 * texts, radio buttons and info screens.
 */
package com.ixvetix.home.generics

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.InfoScreenView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.GenericFormRowAction
import com.ixvetix.core.GenericInfoScreenViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RowActionType
import com.ixvetix.core.RowWidgetType
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.navigationHandler
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericInfoScreen.GenericInfoScreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Generic SDUI types opened through the app's component registry: an info screen with its view model, an alert dialog the core pushes, and the core's option menu over its form. */
@RunWith(RobolectricTestRunner::class)
class GenericComponentCreatorTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own fully
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
    /**
     * getInstance returns one shared registry, and nothing here resets it between tests.
     */
    private val registry = CommonUIComponentRegistry.getInstance()

    /**
     * Runs every task posted to the main looper. This lets fragment transactions, view-model
     * callbacks and dialog shows finish before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun clearData() {
        // Without this, the JSON file one test points core.data at would feed the tests after it.
        System.clearProperty("core.data")
    }

    @Test
    fun infoScreenOpensAsTheFlowOfItsScopeAndShowsItsViewModelsScreen() {
        // The core's info screen: its title and body take the room above its buttons.
        System.setProperty("core.data", File.createTempFile("info-screen", ".json").apply {
            deleteOnExit()
            // The core's current state: configuration Ready and one info screen with a title, a
            // body and a single primary button of uuid 1.
            writeText("""{"GenericInfoScreenViewModel.currentState": {"configuration": "Ready", "infoScreen": {"title": "Child lock",
                "body": "Child lock keeps the robot's buttons from starting a clean.", "buttons": [{"title": "Got it", "type": "Primary", "uuid": 1}]}}}""")
        }.path)
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        // The navigator is installed before the component starts, so the flow the component opens
        // lands in the flows container.
        activity.setNavigator(navigator)

        // The payload's scope-id becomes the flow id, as the next assert checks. The scope-id and
        // usecase-type together key the view model that is looked up below.
        registry.createComponent(arrayListOf("robot-1"), "generic-info-screen",
            """{"scope-id":"ChildLockInfo","usecase-type":"ChildLock","title":"Child lock"}""").start(activity)
        idle()

        assertEquals("ChildLockInfo", navigator.activeFlowId)
        val screen = navigator.peekFragment() as GenericInfoScreenFragment
        // Looks up the view model by type name, use case and scope id; the cast fails the test if
        // another type comes back. The result is not used, so only the lookup and the cast are
        // checked.
        RegistryService.getInstance().viewModelFactory
            .getGenericViewModel(GenericInfoScreenViewModel.getTypeName(), "ChildLock", "ChildLockInfo") as GenericInfoScreenViewModel
        assertTrue("the view model's info screen is shown", shows(screen.requireView()))
        val body = texts(screen.requireView()).single { it.text.toString() == "Child lock keeps the robot's buttons from starting a clean." }
        // getGlobalVisibleRect returns false when none of the view is on screen. The height check
        // also rules out a body squeezed to zero by the buttons.
        assertTrue("the body has no room", Rect().let { body.getGlobalVisibleRect(it) && it.height() > 0 })
    }

    /** When the view model moves to another info screen, that one replaces the screen before it. */
    @Test
    fun aNewInfoScreenOfTheViewModelReplacesTheOneBefore() {
        // The second key answers buttonPressed whatever its argument. It answers with a new state
        // whose screen has a changed body and no buttons, so a tap on "Got it" should swap the
        // content.
        System.setProperty("core.data", File.createTempFile("info-screen", ".json").apply {
            deleteOnExit()
            writeText("""{"GenericInfoScreenViewModel.currentState": {"configuration": "Ready", "infoScreen": {"title": "Child lock",
                "body": "Child lock keeps the robot's buttons from starting a clean.", "buttons": [{"title": "Got it", "type": "Primary", "uuid": 1}]}},
                "GenericInfoScreenViewModel.buttonPressed[*]": {"currentState": {"configuration": "Ready", "infoScreen": {"title": "Child lock",
                "body": "Child lock is on.", "buttons": []}}}}""")
        }.path)
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)
        registry.createComponent(arrayListOf("robot-1"), "generic-info-screen",
            """{"scope-id":"ChildLockInfo","usecase-type":"ChildLock","title":"Child lock"}""").start(activity)
        idle()
        // The root is taken once before the tap. The later asserts read this same view, so the new
        // screen must appear inside it.
        val root = (navigator.peekFragment() as GenericInfoScreenFragment).requireView()
        // No earlier tap of another test holds this one back (SingleClickHelper's last one).
        org.robolectric.util.ReflectionHelpers.setField(com.ixvetix.common.ui.utils.SingleClickHelper, "lastClickMillis", 0L)
        // Buttons extend TextView, so texts finds "Got it". single throws unless exactly one
        // matches.
        texts(root).single { it.text.toString() == "Got it" }.performClick()
        idle()

        assertNotNull(texts(root).singleOrNull { it.text.toString() == "Child lock is on." })
        // The old button disappearing shows that the new screen replaced the old one rather than
        // stacking on top of it.
        assertNull("the screen before is gone", texts(root).singleOrNull { it.text.toString() == "Got it" })
    }

    /**
     * Opens the core's form by name; tapping the "Carpet boost" row opens the core's option menu,
     * which lists "Eco mode".
     */
    @Test
    fun oneBackOnTheCoresOptionMenuLeavesTheFormBeneathShown() = LauncherRun("coredata/generic-form.json").use { run ->
        CoreJni.navigate("generic-form", """{"scope-id":"CleaningPrefs","usecase-type":"CleaningPreferences"}""")
        run.settle()
        run.click("Carpet boost")
        assertNotNull(run.find("Eco mode"))
        // A single back must close only the menu and leave the form's rows in place.
        run.back()
        assertNull("the menu is left", run.find("Eco mode"))
        assertNotNull("the form beneath stays", run.find("Carpet boost"))
    }

    /** Of the radios of a row of the core's form, the value picked stays checked as the one before is unchecked. */
    @Test
    fun aRadioPickedInTheCoresFormStaysPicked() = LauncherRun(changedData("coredata/generic-form.json") {
        // changedData loads the form data with currentState replaced by one
        // SingleSelectionNavigation row. Its titles come from string ids, and eco starts selected
        // while high does not.
        put("GenericFormViewModel.currentState", org.json.JSONObject("""{"configuration": "Ready", "form": {"sections": [{"rows": [
            {"uid": "power", "title": {"id": "layouts_carpet_boost"}, "widgetType": "SingleSelectionNavigation", "isEnabled": true,
             "selectionNavigationRowValues": [{"uid": "eco", "title": {"id": "layouts_eco_mode"}, "isSelected": true},
                                              {"uid": "high", "title": {"id": "layouts_high_power"}, "isSelected": false}]}]}]}}"""))
    }).use { run ->
        CoreJni.navigate("generic-form", """{"scope-id":"CleaningPrefs","usecase-type":"CleaningPreferences"}""")
        run.settle()
        // Picking "High power" must move the check away from "Eco mode".
        run.click("High power")
        // The radio of the value's own block.
        fun radio(text: String) = generateSequence(run.find(text)) { it.parent as? View }.first { it is ContentBlockView }
            .let { block -> views(block).filterIsInstance<RadioButton>().single() }
        // radio climbs from the label to its enclosing ContentBlockView and takes that block's
        // single RadioButton. This keeps each value's radio separate from its neighbour's.
        assertTrue("the value picked is checked", radio("High power").isChecked)
        assertFalse("the other value is not", radio("Eco mode").isChecked)
    }

    /** The core's form with a name field: each of its rows shows below the field, the last one too. */
    @Test
    fun aFormWithATextInputShowsEachRow() = LauncherRun(changedData("coredata/generic-form.json") {
        // A TextInput row holding "Rosie" comes before two Navigation rows. The checks confirm
        // that the rows after the input, down to the last, are still shown.
        put("GenericFormViewModel.currentState", org.json.JSONObject("""{"configuration": "Ready", "form": {"sections": [{"rows": [
            {"uid": "name", "title": {"id": "custom_name"}, "widgetType": "TextInput", "isEnabled": true, "textInputDescriptor": {"value": "Rosie", "validators": []}},
            {"uid": "childLock", "title": {"id": "yes"}, "widgetType": "Navigation", "isEnabled": true},
            {"uid": "power", "title": {"id": "layouts_carpet_boost"}, "widgetType": "Navigation", "isEnabled": true}]}]}}"""))
    }).use { run ->
        CoreJni.navigate("generic-form", """{"scope-id":"CleaningPrefs","usecase-type":"CleaningPreferences"}""")
        run.settle()
        assertNotNull(run.find("Rosie"))
        assertNotNull(run.find("Yes"))
        assertNotNull(run.find("Carpet boost"))
    }

    /**
     * Lists v first and then all its descendants depth-first, containers included.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Collects only TextViews, including buttons, in depth-first order; containers themselves are
     * not in the list.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    /**
     * True if v or any view beneath it is an InfoScreenView.
     */
    private fun shows(v: View): Boolean =
        v is InfoScreenView || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })

    @Test
    fun alertDialogPushedByTheCoreReportsThePressedButtonToItsDelegate() {
        val events = mutableListOf<String>()
        // The payload gives the dialog id, the message, non-cancelable, and texts for the
        // positive, neutral and negative buttons.
        val dialog = registry.createComponent(arrayListOf("robot-1"), "generic-alert-dialog",
            """{"id":"remove","title":"Remove robot?","message":"It leaves your account.","cancelable":false,
               "positive_action_text":"Remove","neutral_action_text":"Later","negative_action_text":"Keep"}""")
        dialog.setEventDelegate(object : UIComponentEventDelegate() {
            override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {
                // Each event is recorded as its name, a space and its payload, which is the form
                // the final assert compares against.
                events += "$didReceiveEvent $eventPayload"
            }
        })

        // Pushing through the activity's navigationHandler shows the dialog.
        // ShadowDialog.getLatestDialog then returns the last dialog shown.
        activity.navigationHandler!!.push("remove-robot", dialog)
        idle()
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("It leaves your account.", shown.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Taps "Keep", the negative button.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        // Comparing the whole list shows exactly one event was sent: the dialog id with
        // NEGATIVE_BUTTON_PRESSED.
        assertEquals(listOf("""ALERT_DIALOG_RESPONSE {"id":"remove","action":"NEGATIVE_BUTTON_PRESSED"}"""), events)
    }

    /** A form's toggle that asks first: the action after the answer runs only on the dialog's positive button, once. */
    @Test
    fun aToggleThatAsksFirstActsOnlyOnThePositiveAnswer() {
        // Counts the calls to postPositiveAction.
        var acted = 0
        val ask = AlertDialogViewState("ask", null, "ok", null, "cancel", true, null, "Turn off child lock?", null)
        // A Toggle row, enabled, whose action is ShowDialog carrying the dialog state above.
        val row = GenericFormRow("lock", null, null, "Child lock", null, null, RowWidgetType.Toggle, true, null, null, null, null, null,
            GenericFormRowAction(RowActionType.ShowDialog, ask, null), null, null, true, null)
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // toContentBlockData turns the row into block data. postPositiveAction is the callback
        // expected to run after a positive answer.
        val block = ContentBlockView(activity).apply { build(row.toContentBlockData(activity, container, postPositiveAction = { acted++ })) }
        container.addView(block)
        idle()

        block.performClick()
        idle()
        // The tap only shows the dialog; the action must wait for the answer.
        assertEquals("nothing before the answer", 0, acted)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // One positive tap gives exactly one call.
        assertEquals(1, acted)
    }
}
