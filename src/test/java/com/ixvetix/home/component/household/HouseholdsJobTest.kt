package com.ixvetix.home.component.household

import android.os.Looper
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.start.StartApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher: the core's household screen lists the account's homes; one opens its editor. */
@RunWith(RobolectricTestRunner::class)
class HouseholdsJobTest {
    @Test
    fun theHouseholdListOpensAHomesEditor() = LauncherRun("coredata/households.json").use { run ->
        CoreJni.navigate("home-setup-dev-only", "")
        run.settle()
        assertNotNull(run.find("Cabin"))

        run.click("Main house")
        assertNotNull(run.find("Delete home"))
    }

    /** By the start command: back from a home's editor, another home opens its editor, filled in by the core (the first one's fade ended before the tap); back from it shows the list, and back again leaves the list. */
    @Test
    fun backFromAnEditorThenAnotherHomeOpensItsOwn() {
        val run = StartApp.run("core.data" to "coredata/households.json", "core.complete.SplashViewModel" to "0",
            "start.steps" to "navigate:home-setup-dev-only;click:Main house;back;click:Cabin")
        assertNotNull(Person.find(run.onScreen(), "Delete home"))

        Person.back(run.onScreen()).also { shadowOf(Looper.getMainLooper()).idle() }
        assertNull(Person.find(run.onScreen(), "Delete home"))
        assertNotNull(Person.find(run.onScreen(), "Cabin"))
        Person.back(run.onScreen()).also { shadowOf(Looper.getMainLooper()).idle() }
        assertNull(Person.find(run.onScreen(), "Cabin"))
    }
}
