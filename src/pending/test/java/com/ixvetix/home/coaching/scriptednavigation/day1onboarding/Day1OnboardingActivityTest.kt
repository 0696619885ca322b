package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Day1OnboardingActivityTest {
    @After
    fun clearCompletion() {
        System.clearProperty("core.complete.Day1OnboardingViewModel")
    }

    @Test
    fun theViewModelsCompletionTakesTheFlowHome() {
        System.setProperty("core.complete.Day1OnboardingViewModel", "0")
        val intent = Intent(RuntimeEnvironment.getApplication(), Day1OnboardingActivity::class.java).putExtra("ASSET_ID", "robot")
        val activity = Robolectric.buildActivity(Day1OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
