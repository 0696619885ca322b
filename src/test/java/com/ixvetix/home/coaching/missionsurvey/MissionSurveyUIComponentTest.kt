package com.ixvetix.home.coaching.missionsurvey

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E12: the finished-clean survey opens on the satisfaction step and moves to the options step when the core says so (1). */
@RunWith(RobolectricTestRunner::class)
class MissionSurveyUIComponentTest {
    private val completion = "core.complete.MissionSurveyViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theSurveyMovesFromSatisfactionToOptions() {
        System.setProperty(completion, "1")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, container.id)
        activity.setNavigator(navigator)
        // A global message opens the survey through the creator that the app registers.
        val survey = CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "mission-survey", "{}")

        survey.start(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = all(activity.supportFragmentManager).filter { it.isAdded }
        assertTrue(shown.any { it is MissionSurveySelectOptionsFragment })
        assertTrue(shown.none { it is MissionSurveySelectSatisfactionFragment })
        assertEquals("MissionSurvey", navigator.activeModalFlowId)
    }
}
