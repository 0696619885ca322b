/*
 * Builds the onboarding activity with a robot id in its ASSET_ID extra and drains the main looper.
 * It then checks that the state the activity's view model hands to its fragment hides the progress
 * bar.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Day1OnboardingActivityTest {
    @Test
    fun theFragmentShowsTheStateOfTheViewModelThatTheActivityMade() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Day1OnboardingActivity::class.java).putExtra("ASSET_ID", "robot")
        val activity = Robolectric.buildActivity(Day1OnboardingActivity::class.java, intent).setup().get()
        // Without draining the main looper, the posted state hand-over would not have run yet, and
        // the bar would still have the layout's visibility.
        shadowOf(Looper.getMainLooper()).idle()

        // The layout shows the progress bar; the state that the view model hands over hides it.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarView).visibility)
    }
}
