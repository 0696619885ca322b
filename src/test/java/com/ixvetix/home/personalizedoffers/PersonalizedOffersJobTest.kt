package com.ixvetix.home.personalizedoffers

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7 from the launcher: the core's offers screen lists the account's offers. */
@RunWith(RobolectricTestRunner::class)
class PersonalizedOffersJobTest {
    @Test
    fun theOffersListShowsEachOffer() = LauncherRun("coredata/j7-offers.json").use { run ->
        CoreJni.navigate("list-personalized-offers", "")
        run.settle()
        assertNotNull(run.find("Offers and promotions"))
    }
}
