package com.ixvetix.home.appmain.row.sidemenu.robotstore

import com.ixvetix.home.LauncherRun
import com.ixvetix.home.UIComponentFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher: the side menu's store row, which the core completes with 8, opens the product feed in the
 * component host, whose ready state shows the header of the account's single robot; a product of its feed opens the
 * product's page, which the core tells Loading (its button's and link's texts), then Ready.
 */
@RunWith(RobolectricTestRunner::class)
class StoreRowJobTest {
    @Test
    fun theStoreRowOpensTheProductFeedAndItsProductsPage() = LauncherRun("coredata/product-feed.json").use { run ->
        // The header's menu button opens the side menu, which the dashboard covers until then.
        run.click("ImageButton#1")
        run.click("Store")
        assertEquals(UIComponentFragmentActivity::class.java, run.top.javaClass)
        assertEquals("ppf-main", run.top.intent.getStringExtra("UI_COMPONENT_TYPE"))
        assertNotNull(run.find("Parts for Rosie"))
        run.click("Edge brush")
        assertNotNull(run.find("Add to cart"))
        assertNotNull(run.find("Full details"))
    }
}
