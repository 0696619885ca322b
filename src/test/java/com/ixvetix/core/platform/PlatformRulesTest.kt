/*
 * Checks three platform helpers against the Robolectric application handed to AppUtils before each
 * test. LocaleUtils looks up the stored country with a sentinel or a locale fallback.
 * DynamicResourcesUtils finds strings by resource name and videos by file in its dynamic resources
 * directory. ApplicationInfoHandlerImpl reports the app as in the foreground only while an
 * activity tracked by ActivityTracker is started.
 */
package com.ixvetix.core.platform

import android.app.Application
import android.preference.PreferenceManager
import com.ixvetix.core.BuildType
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.application.ApplicationInfoHandlerImpl
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.lifecycle.ActivityTracker
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PlatformRulesTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppUtils.setApp(app)
    }

    @Test
    fun theStoredCountryWinsAndAMissingOneIsTheSentinelOrTheDevicesCountry() {
        val deviceLocale = Locale.getDefault()
        // With no stored preference, passing false yields the literal sentinel, and passing true
        // falls back to the default locale's country, here "CA". The device locale is restored
        // afterwards so later code sees the original.
        Locale.setDefault(Locale.CANADA)
        assertEquals("country_not_set", LocaleUtils.getStoredCountry(app, false))
        assertEquals("CA", LocaleUtils.getStoredCountry(app, true))
        Locale.setDefault(deviceLocale)

        // commit writes synchronously, so the next lookup already sees "DE" under that preference
        // key.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_preferred_country_tag_key", "DE").commit()
        assertEquals("DE", LocaleUtils.getStoredCountry(app, false))
    }

    @Test
    fun resourcesAreFoundByNameAndDownloadedVideosByTheirFile() {
        assertEquals("Today", DynamicResourcesUtils.getString(app, "today"))
        assertNull(DynamicResourcesUtils.getString(app, "no_such_text"))
        // The last argument is returned when no resource has that name.
        assertEquals("fallback", DynamicResourcesUtils.getString(app, "no_such_text", null, "fallback"))
        // The resource's format is filled with 2 and 5 to give "2 hr 5 min".
        assertEquals("2 hr 5 min", DynamicResourcesUtils.getFormattedString(app, "hours_hr_minutes_min", 2, 5))

        // There is no file yet, so the lookup returns null. Once intro.mp4 exists in the dynamic
        // directory, its path is returned for the bare name "intro".
        assertNull(DynamicResourcesUtils.getVideoFilePath("intro"))
        val video = File(DynamicResourcesUtils.getDynamicResourcesDirectory(app), "intro.mp4")
        video.parentFile!!.mkdirs()
        video.writeBytes(byteArrayOf(0))
        assertEquals(video.path, DynamicResourcesUtils.getVideoFilePath("intro"))
    }

    @Test
    fun theAppIsInTheForegroundWhileAnActivityIsStarted() {
        val tracker = ActivityTracker()
        app.registerActivityLifecycleCallbacks(tracker)
        val handler = ApplicationInfoHandlerImpl(tracker, BuildType.Debug)
        // create().start() brings the activity to the started state, and stop() later makes the
        // handler report the app as in the background.
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).create().start()
        assertTrue(handler.isForeground())
        activity.stop()
        assertFalse(handler.isForeground())
    }
}
