package com.ixvetix.home

import android.os.Looper
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.maps.ui.mapcopy.CopyMapProcessFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G7: the source that the core settles on (code 2) starts the copy process on the same screen. */
@RunWith(RobolectricTestRunner::class)
class CopyMapActivityTest {
    private val completion = "core.complete.CopyMapSourceSelectionViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun chosenSourceStartsTheCopyProcess() {
        PMIApplicationService.getInstance().assets.add("robot")
        System.setProperty(completion, "2:{\"sourceRobot\":\"other\"}")
        val intent = CopyMapActivity.createIntent(RuntimeEnvironment.getApplication(), "robot")
        val activity = Robolectric.buildActivity(CopyMapActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragments.findFragmentById(R.id.container) is CopyMapProcessFragment)
    }
}
