package com.ixvetix.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ixvetix.core.RegistryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Customer registration, started as the classic wizard's end starts it (the launcher can't reach that end here): a
 * mopping robot's Done waits for the core's product id, then registers the typed name and goes home.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerRegistrationJobTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
    }

    @Test
    fun aMoppingRobotIsNamedAndRegisteredOnceTheCoreGivesItsProductId() {
        System.setProperty("core.data", "coredata/registration.json")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerRegistrationActivity_::class.java).putExtra("assetId", "robot1")
        val screen = Robolectric.buildActivity(CustomerRegistrationActivity_::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val done = screen.findViewById<View>(R.id.btnDone)
        assertEquals(View.VISIBLE, done.visibility)

        screen.findViewById<EditText>(R.id.robotNameInput).setText("Mopsy Two")
        done.performClick()
        assertEquals("Mopsy Two", RegistryService.getInstance().getSettingsUIService("robot1").serviceData.name)
        assertTrue(screen.isFinishing)
        assertEquals(AppNavigationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
