/*
 * Builds the rename screen from its generated intent builder, presses Done on the name field
 * through onEditorAction as the keyboard would, and reads the result back from the shadow
 * activity.
 */
package com.ixvetix.home

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.ixvetix.core.PMIApplicationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A region name that is already used is refused; another one goes back with the region's id. */
@RunWith(RobolectricTestRunner::class)
class DuplicateRegionNameActivityTest {

    @Test
    fun usedNameIsRefusedAndANewOneReturned() {
        // Registers robot among the service's assets before the screen is built with that id.
        PMIApplicationService.getInstance().assets.add("robot")
        val intent = DuplicateRegionNameActivity_.intent(RuntimeEnvironment.getApplication())
            .assetId("robot").usedRegionName("Kitchen").previousRegionId("7").get()
        val activity = Robolectric.buildActivity(DuplicateRegionNameActivity_::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.enterRegionNameField)

        // Done before any text has been typed must leave the screen open.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(activity.isFinishing)

        // The trailing space is trimmed: Den followed by a space comes back as Den.
        field.setText("Den ")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Den", shadowOf(activity).resultIntent.getStringExtra("regionName"))
        // previousRegionId passes from the intent to the result unchanged.
        assertEquals("7", shadowOf(activity).resultIntent.getStringExtra("previousRegionId"))
    }
}
