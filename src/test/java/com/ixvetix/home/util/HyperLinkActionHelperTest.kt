package com.ixvetix.home.util

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixvetix.core.HyperLinkActionDescriptor
import com.ixvetix.core.HyperLinkFlow
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An "in-app navigation" link in SDUI content shows its title and, tapped, opens the SDUI type that its flow names with the flow's payload; an "open web browser" link opens its url in the browser. */
@RunWith(RobolectricTestRunner::class)
class HyperLinkActionHelperTest {
    @Test
    fun inAppNavigationLinkOpensTheNamedComponent() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val row = FrameLayout(activity)
        val link = AppCompatTextView(activity)
        row.addView(link)
        activity.setContentView(row)
        val flow = HyperLinkFlow("webview", """{"url":"https://help.example/tips","display_type":"full_screen"}""")

        row.updateLinkButtonAction(link, HyperLinkActionDescriptor("in-app navigation", null, LocalizedStringDescriptor("online_help", null), flow))
        assertEquals(activity.getString(R.string.online_help), link.text.toString())
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://help.example/tips", opened.getStringExtra("url"))

        row.updateLinkButtonAction(link, HyperLinkActionDescriptor("open web browser", "https://help.example/manual", LocalizedStringDescriptor("online_help", null), flow))
        link.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://help.example/manual", browser.dataString)
        // The browser takes it, as on a phone: none of the app's screens does.
        assertEquals(emptyList<Any>(), activity.packageManager.queryIntentActivities(browser, PackageManager.MATCH_DEFAULT_ONLY))
    }
}
