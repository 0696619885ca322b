package com.ixvetix.home.component.household

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** N1 from the launcher: the core's household screen lists the account's homes; one opens its editor. */
@RunWith(RobolectricTestRunner::class)
class HouseholdsJobTest {
    @Test
    fun theHouseholdListOpensAHomesEditor() = LauncherRun("coredata/n1-households.json").use { run ->
        CoreJni.navigate("home-setup-dev-only", "")
        run.settle()
        assertNotNull(run.find("Cabin"))

        run.click("Main house")
        assertNotNull(run.find("Delete home"))
    }
}
