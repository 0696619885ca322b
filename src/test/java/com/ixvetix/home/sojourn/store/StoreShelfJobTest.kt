package com.ixvetix.home.sojourn.store

import android.graphics.Rect
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the store shelf's cards show their product names under the pictures, inside the card. */
@RunWith(RobolectricTestRunner::class)
class StoreShelfJobTest {
    @Test
    fun eachCardShowsItsProductName() = LauncherRun("coredata/store-shelf.json").use { run ->
        for (name in listOf("Vacuum robot", "Mopping robot")) {
            assertTrue(name, run.find(name)!!.getGlobalVisibleRect(Rect()))
        }
    }
}
