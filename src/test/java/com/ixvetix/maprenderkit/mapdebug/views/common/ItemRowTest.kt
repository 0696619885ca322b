/*
 * Renders ItemRow in a ComposeView under Robolectric and checks it through its semantics tree
 * instead of through views. show() composes the row, idles the main looper so composition runs,
 * and returns the first semantics node that has a click action. texts() collects the texts below
 * that node, and the tests invoke the click action directly or read the Disabled property.
 */
package com.ixvetix.maprenderkit.mapdebug.views.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A first-commit Compose row, built by the app's build (Kotlin, Compose compiler) and run under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ItemRowTest {

    /**
     * Returns the clickable semantics node. If no node has OnClick, first() throws.
     */
    private fun show(disable: Boolean, onClick: () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent { ItemRow(title = "Kitchen", subtitle = "3 rooms", disable = disable, onClick = onClick) }
        }
        activity.setContentView(view)
        // Composition and layout are posted to the main looper, so the semantics tree is empty
        // until the looper has been idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps the title and subtitle as separate nodes instead of folding them
        // into the clickable parent.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /**
     * Depth-first and pre-order, so texts come back in layout order: the title before the
     * subtitle.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }

    @Test
    fun rowShowsTitleAndSubtitleAndCallsBackWhenClicked() {
        var clicks = 0
        val row = show(disable = false) { clicks++ }
        assertEquals(listOf("Kitchen", "3 rooms"), texts(row))
        // Calls the click lambda through semantics, which is not the same as dispatching a touch
        // event.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun disabledRowIsNotClickable() {
        val row = show(disable = true) {}
        // Passes only when the Disabled property is present on the clickable node.
        assertEquals(false, row.config.getOrNull(SemanticsProperties.Disabled) == null)
    }
}
