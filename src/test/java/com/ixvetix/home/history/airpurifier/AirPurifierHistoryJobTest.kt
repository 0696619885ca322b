package com.ixvetix.home.history.airpurifier

import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F6 from the launcher: the air-quality history shelf on the dashboard shows its header and a day's card. */
@RunWith(RobolectricTestRunner::class)
class AirPurifierHistoryJobTest {
    @Test
    fun theShelfShowsTheDaysOfAirQuality() = LauncherRun("coredata/f6-air-quality.json").use { run ->
        assertNotNull(run.find("Air quality history"))
        assertNotNull(run.find("Today"))
    }
}
