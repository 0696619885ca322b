package com.ixvetix.common.ui.view

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import com.airbnb.lottie.LottieAnimationView
import com.ixvetix.common.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewRulesTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aTextFieldWithoutEmojiDropsThemAsTheyAreTyped() {
        val field = CustomEditTextNoEmoji(activity)
        field.setText("Kitchen \uD83D\uDE00 robot")
        assertEquals("Kitchen  robot", field.text.toString())
    }

    @Test
    fun onlyATapOnAnotherSegmentTellsTheListener() {
        val changes = mutableListOf<Pair<Int, Int>>()
        val control = SegmentedControlView(activity).apply {
            controlItems = arrayListOf(SegmentedControlView.SegmentedControlItem("Low"), SegmentedControlView.SegmentedControlItem("High"))
            setOnSelectionChangeListener(object : SegmentedControlView.OnSelectionChangeListener {
                override fun onSelectionChanged(previousPos: Int, newPos: Int) {
                    changes += previousPos to newPos
                }
            })
            selectPosition(0)
        }
        control.getChildAt(0).performClick()
        control.getChildAt(1).performClick()
        assertEquals(listOf(0 to 1), changes)
        assertTrue(control.getChildAt(1).isSelected)
    }

    @Test
    fun anInfoScreenShowsTheImageAndPlaysTheVideoThatItsLayoutNames() {
        fun shown(attribute: Int, value: String) =
            InfoScreenViewV2(activity, Robolectric.buildAttributeSet().addAttribute(attribute, value).build())
                .allViews.filterIsInstance<ResourceView>().single().getChildAt(0)
        assertTrue(shown(R.attr.imageRes, "@drawable/replay_icon") is LottieAnimationView)
        assertTrue(shown(R.attr.videoRes, "@raw/addrobot_900") is CustomVideoView)
    }
}
