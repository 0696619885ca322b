/*
 * Checks the text PermissionFragment shows for each permission code and denial flag. Each call to
 * show builds a fresh activity, so the three assertions never share a fragment. The fragment is
 * added with commitNow and the main looper idled, so its view is bound before its text is read.
 */
package com.ixvetix.home.fragments

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The setup's permission prompt: which permission it asks for, and the text once location was denied. */
@RunWith(RobolectricTestRunner::class)
class PermissionFragmentTest {

    /**
     * Creates the activity, sets a container with a generated id as its content, then starts and
     * resumes it. Only after that is the fragment added, so the container is already attached.
     */
    private fun show(permission: Int, denied: Boolean): View {
        val controller = Robolectric.buildActivity(IRobotBaseActivity::class.java).create()
        val activity = controller.get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        controller.start().resume()
        val fragment = PermissionFragment.newInstance(permission, denied)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Reads a TextView by id as a plain string. It throws if the id is missing from the view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun promptTextFollowsPermissionAndDenial() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Code 0 is expected to give the Bluetooth header even when denied. Code 1 gives a
        // location description whose text depends on the denied flag, as the next two asserts
        // show.
        assertEquals(context.getString(R.string.setup_enable_bluetooth_title), show(0, true).text(R.id.permission_header))
        assertEquals(context.getString(R.string.location_permissions_description_allow),
            show(1, false).text(R.id.permission_description))
        assertEquals(context.getString(R.string.location_permissions_not_allowed_description),
            show(1, true).text(R.id.permission_description))
    }
}
