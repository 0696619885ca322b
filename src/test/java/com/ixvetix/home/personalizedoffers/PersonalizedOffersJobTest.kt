package com.ixvetix.home.personalizedoffers

import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import com.ixvetix.home.coaching.messagecenter.MessageCenterTemplateFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the core's offers screen lists the account's offers; a tap opens the offer over the list. */
@RunWith(RobolectricTestRunner::class)
class PersonalizedOffersJobTest {
    @Test
    fun theOffersListShowsEachOfferAndATapOpensIt() = LauncherRun("coredata/offers.json").use { run ->
        CoreJni.navigate("list-personalized-offers", "")
        run.settle()
        run.click("Offers and promotions")
        val offer = (run.top as FragmentActivity).getNavigator()!!.peekFragment()
        assertTrue(offer is MessageCenterTemplateFragment)
        assertTrue(run.drawnOnTop(offer!!.requireView()))
        assertNotNull(run.find("New brushes at half price this week."))
    }

    /** An offer to open through a script that the message does not name opens nothing, and the list stays. */
    @Test
    fun aScriptedOfferWithoutItsScriptLeavesTheList() = LauncherRun(changedData("coredata/offers.json") {
        getJSONObject("PersonalizedOffersViewModel.offerSelected[0]").getJSONObject("activeMessage")
            .put("actionType", "scripted_navigation").put("actionPayload", org.json.JSONArray())
    }).use { run ->
        CoreJni.navigate("list-personalized-offers", "")
        run.settle()
        run.click("Offers and promotions")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is PersonalizedOffersListFragment)
    }
}
