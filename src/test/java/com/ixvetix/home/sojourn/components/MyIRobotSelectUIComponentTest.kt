/*
 * Checks that the registry's my-irobot-select component, started on a bare base activity, loads
 * the URL from its JSON payload into a web view. The activity gets a FlowNavigationController over
 * an empty FrameLayout so the component has somewhere to place its screen. After the main looper
 * runs the pending work, two recursive searches find the one WebViewFragment at any depth and the
 * one WebView inside it. Robolectric's shadow then reports the URL the web view last loaded.
 */
package com.ixvetix.home.sojourn.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.WebViewFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The core's `my-irobot-select` opens the subscription page from its payload in a bottom modal web view. */
@RunWith(RobolectricTestRunner::class)
class MyIRobotSelectUIComponentTest {
    @Test
    fun subscriptionPageOpensInAModalWebView() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // The generated id lets the navigator place fragments in this container.
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        activity.setNavigator(FlowNavigationController(activity, activity.supportFragmentManager, flows.id))

        CommonUIComponentRegistry.getInstance()
            .createComponent(arrayListOf("robot"), "my-irobot-select", """{"url":"https://select.example/plans"}""")
            .start(activity)
        // Runs the posted fragment transactions so the web view fragment exists before the search.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test if none or more than one WebViewFragment is attached.
        val page = webViewFragments(activity.supportFragmentManager).single()
        val webView = webViews(page.requireView()).single()
        assertEquals("https://select.example/plans", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Walks each fragment and its child fragment manager depth-first, so it also finds nested
     * fragments.
     */
    private fun webViewFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { (if (it is WebViewFragment) listOf(it) else emptyList()) + webViewFragments(it.childFragmentManager) }

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
