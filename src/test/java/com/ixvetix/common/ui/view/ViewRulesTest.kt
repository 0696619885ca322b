/*
 * Robolectric checks of the shared UI widgets. They cover emoji filtering in a text field,
 * segmented-control selection callbacks, and info screens built from attributes or from
 * InfoScreenBuilder. Most of the tests cover ContentBlockListView: row order with section headers
 * and text inputs, rebuilding with new data, and radio accessories acting as one group. List tests
 * set the list as the activity's content and idle the main looper so the RecyclerView lays out its
 * rows. They then search the view tree with allViews. Radio tests click a block, advance the clock
 * a further 500 ms, and read each RadioButton's isChecked.
 */
package com.ixvetix.common.ui.view

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListValueChangedDelegate
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.common.ui.view.textinput.TextInputDescriptor
import com.ixvetix.common.ui.view.textinput.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewRulesTest {

    /**
     * JUnit creates a new instance of the class for every test method, so each test gets its own
     * activity and no views carry over.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aTextFieldWithoutEmojiDropsThemAsTheyAreTyped() {
        val field = CustomEditTextNoEmoji(activity)
        // The escaped surrogate pair is one emoji character. It is dropped, but the spaces on
        // either side stay, which leaves two spaces in the expected text.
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
            // Segment 0 is preselected, so the tap on it changes nothing and is not reported. The
            // tap on segment 1 reports exactly one pair, (0, 1).
            selectPosition(0)
        }
        control.getChildAt(0).performClick()
        control.getChildAt(1).performClick()
        assertEquals(listOf(0 to 1), changes)
        assertTrue(control.getChildAt(1).isSelected)
    }

    @Test
    fun anInfoScreenShowsTheImageAndPlaysTheVideoThatItsLayoutNames() {
        // shown builds an InfoScreenViewV2 whose attribute set holds a single attribute. It
        // returns the first child of the single ResourceView, which shows what kind of view
        // rendered that resource.
        fun shown(attribute: Int, value: String) =
            InfoScreenViewV2(activity, Robolectric.buildAttributeSet().addAttribute(attribute, value).build())
                .allViews.filterIsInstance<ResourceView>().single().getChildAt(0)
        // A drawable reference is expected to render as a LottieAnimationView, and a raw video
        // reference as a CustomVideoView.
        assertTrue(shown(R.attr.imageRes, "@drawable/replay_icon") is LottieAnimationView)
        assertTrue(shown(R.attr.videoRes, "@raw/addrobot_900") is CustomVideoView)
    }

    /** A screen that the builder makes loops its video and shows the replay button as asked, in both layouts. */
    @Test
    fun aBuiltInfoScreenLoopsAndShowsReplayAsAsked() {
        val builder = InfoScreenBuilder.Builder().context(activity).video(R.raw.addrobot_900, loopPlayback = true, hideReplayButton = false)
        // The same builder settings are checked through both build() and buildViewV2().
        for (screen in listOf<View>(builder.build(), builder.buildViewV2())) {
            assertTrue("the replay button", screen.allViews.any { it is ImageButton })
            // The flag is read by reflection from CustomVideoView's field named looping, which
            // must be true when loopPlayback is true.
            assertTrue("the video loops", ReflectionHelpers.getField<Boolean>(screen.allViews.filterIsInstance<CustomVideoView>().single(), "looping"))
        }
    }

    /** Under a section row, the radio picked clears the one picked before, on screen and in the values the list reports. */
    @Test
    fun aRadioPickedUnderASectionClearsTheOneBefore() {
        // Each block carries one RADIO accessory, and "Max" starts out selected.
        fun radio(title: String, selected: Boolean) = ContentBlockData(title = title, isSelected = selected,
            accessories = arrayListOf(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)))
        var reported = listOf<Boolean>()
        val list = ContentBlockListView.from(activity, ContentBlockListData(arrayOf(radio("Eco", false), radio("Max", true)),
            valueChangedDelegate = object : ContentBlockListValueChangedDelegate {
                override fun onValuesChanged(values: BooleanArray) { reported = values.toList() }
            }, section = Pair(0, "Power")))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // block finds the ContentBlockView whose subtree contains a TextView with exactly that
        // title.
        fun block(title: String) = list.allViews.filterIsInstance<ContentBlockView>()
            .first { it.allViews.any { v -> v is TextView && v.text.toString() == title } }
        fun checked(title: String) = block(title).allViews.filterIsInstance<RadioButton>().single().isChecked

        block("Eco").performClick()
        // idleFor advances the looper clock by 500 ms, so tasks delayed after the click also run
        // before the radios are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(checked("Eco"))
        assertFalse("the radio picked before is cleared", checked("Max"))
        // The reported values come one per block in data order. Eco is now true and Max has been
        // cleared to false.
        assertEquals(listOf(true, false), reported)
    }

    /** With a text input first (as the core's form has it), or after a section and the blocks, each row shows once, in order, a block without a title too. */
    @Test
    fun everyRowShowsOnceInOrderWithATextInput() {
        // The middle block has only a description, and the row reader falls back to the first
        // non-empty TextView, so that row reads "Quiet".
        val blocks = arrayOf(ContentBlockData(title = "Eco"), ContentBlockData(description = "Quiet"), ContentBlockData(title = "Max"))
        val field = TextInputDescriptor(arrayListOf(), "Rosie")
        fun rows(data: ContentBlockListData): List<String> {
            val list = ContentBlockListView.from(activity, data)
            activity.setContentView(list)
            shadowOf(Looper.getMainLooper()).idle()
            // A row becomes "field" if it contains a TextInputView. Otherwise it becomes the text
            // of its first non-empty TextView.
            return (list.getChildAt(0) as RecyclerView).children.map { row ->
                if (row.allViews.any { it is TextInputView }) "field"
                else row.allViews.filterIsInstance<TextView>().first { it.text.isNotEmpty() }.text.toString()
            }.toList()
        }
        // With textInput at 0, the field comes before the three blocks.
        assertEquals(listOf("field", "Eco", "Quiet", "Max"), rows(ContentBlockListData(blocks, textInput = Pair(0, field))))
        // The section header shows its text upper-cased. The resulting positions are: header at 0,
        // blocks at 1 to 3, and textInput at 4, which makes the field the last row.
        assertEquals(listOf("POWER", "Eco", "Quiet", "Max", "field"),
            rows(ContentBlockListData(blocks, section = Pair(0, "Power"), textInput = Pair(4, field))))
    }

    /** Under a text input, the radio picked clears the one picked before on screen. */
    @Test
    fun aRadioPickedUnderATextInputClearsTheOneBefore() {
        fun radio(title: String, selected: Boolean) = ContentBlockData(title = title, isSelected = selected,
            accessories = arrayListOf(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)))
        // The text input at position 0 pushes the block rows down to start at 1, the same way a
        // section header does.
        val list = ContentBlockListView.from(activity, ContentBlockListData(arrayOf(radio("Eco", false), radio("Max", true)),
            textInput = Pair(0, TextInputDescriptor(arrayListOf(), "Rosie"))))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        fun block(title: String) = list.allViews.filterIsInstance<ContentBlockView>()
            .first { it.allViews.any { v -> v is TextView && v.text.toString() == title } }
        fun checked(title: String) = block(title).allViews.filterIsInstance<RadioButton>().single().isChecked

        block("Eco").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(checked("Eco"))
        assertFalse("the radio picked before is cleared", checked("Max"))
    }

    /** A radio picked reports the values with the one picked before already cleared. */
    @Test
    fun aRadioPickedReportsTheOneBeforeCleared() {
        fun radio(title: String, selected: Boolean) = ContentBlockData(title = title, isSelected = selected,
            accessories = arrayListOf(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)))
        var reported = listOf<Boolean>()
        val list = ContentBlockListView.from(activity, ContentBlockListData(arrayOf(radio("Eco", false), radio("Max", true)),
            valueChangedDelegate = object : ContentBlockListValueChangedDelegate {
                override fun onValuesChanged(values: BooleanArray) { reported = values.toList() }
            }))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        // With no header, the first ContentBlockView is Eco. No looper idle follows the click, so
        // the report with Max already false must be made during the click itself.
        list.allViews.filterIsInstance<ContentBlockView>().first().performClick()

        assertEquals(listOf(true, false), reported)
    }

    /**
     * shownRows joins each row's visible, non-empty TextViews with "+". A reused row that still
     * displayed its old header next to a block title would read like "POWER+Quiet".
     */
    private fun shownRows(list: ContentBlockListView): List<String> = (list.getChildAt(0) as RecyclerView).children.map { row ->
        row.allViews.filter { it is TextView && it.isShown && it.text.isNotEmpty() }.joinToString("+") { (it as TextView).text }
    }.toList()

    /** A row that showed the section, built again as a block's row, shows only the block. */
    @Test
    fun aRowBuiltAgainAsABlockShowsOnlyTheBlock() {
        val list = ContentBlockListView.from(activity, ContentBlockListData(arrayOf(ContentBlockData(title = "Eco"), ContentBlockData(title = "Max")),
            section = Pair(0, "Power")))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        // The rebuild has three blocks and no section. The first row, which was the "POWER"
        // header, becomes a block row and must show "Quiet" alone.
        list.build(ContentBlockListData(arrayOf(ContentBlockData(title = "Quiet"), ContentBlockData(title = "Eco"), ContentBlockData(title = "Max"))))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Quiet", "Eco", "Max"), shownRows(list))
    }

    /** A list built again with no blocks, then with more, shows each block of the new data once. */
    @Test
    fun aListBuiltAgainWithOtherBlocksShowsEachOnce() {
        fun data(vararg titles: String) = ContentBlockListData(titles.map { ContentBlockData(title = it) }.toTypedArray())
        val list = ContentBlockListView.from(activity, data("Eco", "Max"))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        // An empty rebuild must leave no rows. The next build with three blocks must not repeat
        // any row left over from the first data.
        list.build(data())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), shownRows(list))

        list.build(data("Eco", "Quiet", "Max"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Eco", "Quiet", "Max"), shownRows(list))
    }

    /** A section after the first row shows in its place, and a radio picked below it clears the one above it. */
    @Test
    fun aSectionAfterABlockShowsInItsPlace() {
        fun radio(title: String, selected: Boolean) = ContentBlockData(title = title, isSelected = selected,
            accessories = arrayListOf(ContentBlockAccessory(type = ContentBlockAccessoryType.RADIO)))
        // A section at index 1 puts the header between the first and second blocks, giving the
        // rows Max, POWER, Eco.
        val list = ContentBlockListView.from(activity, ContentBlockListData(arrayOf(radio("Max", true), radio("Eco", false)),
            section = Pair(1, "Power")))
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Max", "POWER", "Eco"), shownRows(list))
        fun block(title: String) = list.allViews.filterIsInstance<ContentBlockView>()
            .first { it.allViews.any { v -> v is TextView && v.text.toString() == title } }
        fun checked(title: String) = block(title).allViews.filterIsInstance<RadioButton>().single().isChecked

        // Eco is below the header and Max above it. Picking Eco still clears Max, so the radio
        // group spans the section.
        block("Eco").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(checked("Eco"))
        assertFalse("the radio picked before is cleared", checked("Max"))
    }
}
