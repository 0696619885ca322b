/*
 * Checks that FragmentArgumentDelegate properties keep their values in the fragment's arguments
 * Bundle. A second fragment handed the same arguments reads back the same values, including a
 * null. Reading a property that was never written throws IllegalStateException.
 */
package com.ixvetix.common.ui

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentArgumentDelegateTest {

    class Screen : Fragment() {
        var scopeId: String? by FragmentArgumentDelegate()
        var assetId: String by FragmentArgumentDelegate()
    }

    @Test
    fun argumentsRoundTripThroughTheBundleNullIncluded() {
        val screen = Screen().apply { scopeId = null; assetId = "robot-1" }
        // Only the Bundle is shared, so whatever copy reads must have come from screen's
        // arguments.
        val copy = Screen().apply { arguments = screen.arguments }
        assertNull(copy.scopeId)
        assertEquals("robot-1", copy.assetId)
    }

    @Test(expected = IllegalStateException::class)
    fun anArgumentThatWasNeverSetIsAnError() {
        // Only scopeId is written, so the non-null assetId has nothing stored and the read must
        // throw.
        Screen().apply { scopeId = "scope" }.assetId
    }
}
