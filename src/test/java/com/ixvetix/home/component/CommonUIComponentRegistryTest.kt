/*
 * Uses the shared registry to map type names to creators. One test registers the loading creator
 * under a type and shows the fragment that the created component makes as a dialog. The other
 * shows that an unregistered type throws IllegalArgumentException, and that a type mapped to a
 * creator that makes nothing for it throws NullPointerException.
 */
package com.ixvetix.home.component

import android.os.Looper
import android.view.ViewGroup
import android.widget.ProgressBar
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.view.LoadingFragment
import com.ixvetix.home.view.LoadingUIComponentCreator
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonUIComponentRegistryTest {
    private val registry = CommonUIComponentRegistry.getInstance()

    @Test
    fun loadingScreenComponentShowsItsSpinner() {
        registry.setCreator(LoadingUIComponentCreator(), "loading-screen")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

        val component = registry.createComponent(arrayListOf("robot"), "loading-screen", "")
        component.start(activity)
        val fragment = component.getFragment() as LoadingFragment
        // The component only makes the fragment; showing it through the fragment manager and
        // idling the looper is what puts the dialog on screen.
        fragment.show(activity.supportFragmentManager, "loading")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.dialog!!.isShowing)
        assertTrue((fragment.requireView() as ViewGroup).getChildAt(0) is ProgressBar)
    }

    @Test
    fun unregisteredTypesAndCreatorsThatMakeNothingFail() {
        assertThrows(IllegalArgumentException::class.java) {
            registry.createComponent(arrayListOf("robot"), "no-such-type", "")
        }
        // Here the loading creator sits under a type name it does not build for, so the lookup
        // succeeds but yields nothing. That surfaces as a NullPointerException rather than the
        // unknown-type IllegalArgumentException.
        registry.setCreator(LoadingUIComponentCreator(), "some-other-type")
        assertThrows(NullPointerException::class.java) {
            registry.createComponent(arrayListOf("robot"), "some-other-type", "")
        }
    }
}
