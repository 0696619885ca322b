/*
 * Builds WebViewActivity from the intent returned by createIntent, runs the main looper, then
 * reads the web view's last loaded URL from its Robolectric shadow and the header's text. Both the
 * URL and the title must therefore reach the screen through that intent alone.
 */
package com.ixvetix.home

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page opened with WebViewActivity.createIntent loads its URL in the web view under the given title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun pageLoadsUnderItsTitle() {
        val intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://help.example/faq", "Help")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://help.example/faq", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Help", activity.findViewById<TextView>(R.id.header_title).text.toString())
    }
}
