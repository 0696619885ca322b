/*
 * Builds UIComponentFragmentActivity through host, which sets the component type and a fixed asset
 * id as extras and then drains the main looper. Each test then checks where its component type
 * ends up. The loading screen should be a showing DialogFragment found by its tag, with the host
 * still open. The legal info screen should sit on top of the navigator's stack with its component
 * set, and the active flow id should equal the type.
 */
package com.ixvetix.home

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.ixvetix.home.legals.LegalInfoFragment
import com.ixvetix.home.legals.LegalInfoUIComponent
import com.ixvetix.home.view.LoadingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The component host: a dialog component (the loading screen) shows as a dialog; a screen whose component does not hand itself on (the app's legal info) gets it from the host. */
@RunWith(RobolectricTestRunner::class)
class UIComponentFragmentActivityTest {
    /**
     * Idling after setup lets fragment transactions posted during creation commit, so the lookups
     * in the tests find the fragments.
     */
    private fun host(type: String) = Robolectric.buildActivity(UIComponentFragmentActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UIComponentFragmentActivity::class.java)
            .putExtra("UI_COMPONENT_TYPE", type).putExtra("ASSET_ID", "robot-1")).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun loadingScreenShowsAsADialogOverTheHost() {
        val activity = host("loading-screen")

        // The fragment tag is the same type string passed to host.
        val dialog = activity.supportFragmentManager.findFragmentByTag("loading-screen") as DialogFragment
        assertTrue(dialog is LoadingFragment)
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun legalInfoScreenOpensWithItsComponent() {
        val activity = host("app-legal-info")

        val screen = activity.navigator!!.peekFragment() as LegalInfoFragment
        assertTrue(screen.mComponent is LegalInfoUIComponent)
        assertEquals("app-legal-info", activity.navigator!!.activeFlowId)
    }
}
