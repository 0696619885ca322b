/*
 * Robolectric tests that run the app's screens against core data named by the core.data system
 * property, a JSON file path under coredata/. They check that a screen stays open only when the
 * data supplies assets and that a generic-form row opens the flow its completion names. They also
 * check that the bug report is subscribed on the app's domain event bus and that a string resource
 * named by the data shows as text. Two helpers find a view by its exact text and climb to a
 * clickable ancestor.
 */
package com.ixvetix.corejni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.navigation.stack.FlowNavigationController;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.EventType;
import com.ixvetix.core.platform.base.IRobotBaseActivity;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.BugReportActivity_;
import com.ixvetix.home.LauncherRun;
import com.ixvetix.home.R;
import com.ixvetix.home.component.CommonUIComponentRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on, through the app's own code: the core answers from a run's data. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataJobsTest {
    /**
     * The property is JVM-wide, so it is cleared after each test to keep one test's data from
     * reaching the next.
     */
    @After
    public void clearData() {
        System.clearProperty("core.data");
    }

    /**
     * Runs every task queued on the main looper, so posted navigation and component work completes
     * before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAssetListGivenAsDataPassesTheScreensAssetCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("ASSET_ID", "robot1");
        // Without core.data the activity finishes during setup; the same intent is reused with
        // data below.
        BaseFragmentActivity without = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        assertTrue("no asset data: the screen starts over", without.isFinishing());

        System.setProperty("core.data", "coredata/home.json");
        BaseFragmentActivity with = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        assertFalse(with.isFinishing());
    }

    @Test
    public void aCompletionTiedToARowCommandRoutesTheGenericForm() {
        System.setProperty("core.data", "coredata/generic-form.json");
        // A container with a generated id is set as content so the FlowNavigationController can
        // place flow fragments in it.
        IRobotBaseActivity activity = Robolectric.buildActivity(IRobotBaseActivity.class).setup().get();
        FrameLayout flows = new FrameLayout(activity);
        flows.setId(View.generateViewId());
        activity.setContentView(flows);
        FlowNavigationController navigator = new FlowNavigationController(activity, activity.getSupportFragmentManager(), flows.getId());
        activity.setNavigator(navigator);
        ArrayList<String> assets = new ArrayList<>(List.of("robot1"));

        // The component gets the asset list, its name and a JSON config; the scope-id becomes the
        // active flow's id, as checked below.
        CommonUIComponentRegistry.getInstance().createComponent(assets, "generic-form",
                "{\"scope-id\":\"CleaningPrefs\",\"usecase-type\":\"CleaningPreferences\"}").start(activity);
        idle();
        assertEquals("CleaningPrefs", navigator.getActiveFlowId());
        // Finds the row by the localized yes text; clickable() climbs to the view that takes the
        // click.
        View row = find(navigator.peekFragment().requireView(), activity.getString(R.string.yes));
        clickable(row).performClick();
        idle();

        assertEquals("the row's completion opens the info screen that its payload names", "ChildLockInfo", navigator.getActiveFlowId());
    }

    @Test
    public void theAppsEventBusReachesTheBugReport() {
        BugReportActivity_ report = Robolectric.buildActivity(BugReportActivity_.class).setup().get();
        // Submitting is expected to leave the activity subscribed to NetworkDiagnosticEvent on the
        // bus that the Assembler holds.
        report.submitReport();

        // The cast expects the domain bus to be an EventBusHandlerImpl, which exposes
        // getSubscribers.
        EventBusHandlerImpl bus = (EventBusHandlerImpl) Assembler.getInstance().getDomainEventBus();
        assertTrue(bus.getSubscribers(EventType.NetworkDiagnosticEvent).contains(report));
    }

    @Test
    public void aResourceThatTheDataNamesShowsItsTextOnTheScreen() {
        // LauncherRun is closed by try-with-resources when the check ends.
        try (LauncherRun run = new LauncherRun("coredata/schedules.json")) {
            run.click("Cleaning time");
            assertNotNull("the schedule centre's tab titled by \"@string/do_not_disturb_title\"", run.find("Do not disturb"));
        }
    }

    /**
     * Depth-first search from v: returns the first TextView whose text equals the given string
     * exactly, or null if none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns v when it is clickable and otherwise walks up the parents, since the text view
     * itself may not take clicks.
     */
    private static View clickable(View v) {
        return v.isClickable() ? v : clickable((View) v.getParent());
    }
}
