/*
 * Inflates view bindings from three modules, home, maps UI and common UI, through one themed
 * inflater, and checks each bound field against its id in R or against the binding's root. A plain
 * Application is configured in place of the app's own, so only the layouts and their bindings are
 * exercised. Each test inflates a couple of bindings and checks a sample field or two of each.
 */
package com.ixvetix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.ixvetix.common.ui.databinding.AlertToggleBinding;
import com.ixvetix.common.ui.databinding.LayoutFloatingStepperBinding;
import com.ixvetix.home.databinding.ActivitySplashBinding;
import com.ixvetix.home.databinding.FragmentProgressUiBinding;
import com.ixvetix.maps.ui.databinding.ViewImageViewWithFocusedAreaBinding;
import com.ixvetix.maps.ui.databinding.ViewItemTidyUpSummaryImageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates bindings of each module from the layouts in res and checks the views they bind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * The theme wraps the application context so the layouts inflate against AppTheme's
     * attributes.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * One inflater built on the themed context serves every test.
     */
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void homeBindingsFindTheirViews() {
        FragmentProgressUiBinding progress = FragmentProgressUiBinding.inflate(inflater);
        assertEquals(R.id.headerTitle, progress.headerTitle.getId());
        assertEquals(R.id.indeterminateBar, progress.indeterminateBar.getId());
        ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater);
        // assertSame shows that the root itself is bound as splashLayout, so that id sits on the
        // root view.
        assertSame(splash.getRoot(), splash.splashLayout);
        assertEquals(R.id.splashAnimation, splash.splashAnimation.getId());
    }

    @Test
    public void mapsUiBindingsFindTheirViews() {
        ViewItemTidyUpSummaryImageBinding item = ViewItemTidyUpSummaryImageBinding.inflate(inflater);
        assertEquals(R.id.progress_bar_item_tidy_up_summary, item.progressBarItemTidyUpSummary.getId());
        FrameLayout parent = new FrameLayout(context);
        // This inflate takes a parent and no attach flag, the form a merge layout gets: its views
        // are added to the parent, which then stands as the root.
        ViewImageViewWithFocusedAreaBinding merged = ViewImageViewWithFocusedAreaBinding.inflate(inflater, parent);
        assertSame(parent, merged.getRoot());
        // The overlay's parent is the FrameLayout passed in, since a merge layout has no root of
        // its own.
        assertSame(parent, merged.imageViewWithFocusedAreaOverlay.getParent());
    }

    @Test
    public void commonUiBindingsFindTheirViews() {
        LayoutFloatingStepperBinding stepper = LayoutFloatingStepperBinding.inflate(inflater);
        assertEquals(R.id.stepUpImageView, stepper.stepUpImageView.getId());
        AlertToggleBinding toggle = AlertToggleBinding.inflate(inflater);
        // As with the splash, the toggle binding's root is the alertToggle view itself.
        assertSame(toggle.getRoot(), toggle.alertToggle);
    }
}
