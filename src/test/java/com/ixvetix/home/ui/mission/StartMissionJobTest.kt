package com.ixvetix.home.ui.mission

import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the missions' sheets list the rooms of the robot's map; a tapped room reaches the core and shows its order. */
@RunWith(RobolectricTestRunner::class)
class StartMissionJobTest {
    /** "New job" makes the core show the new initiator, whose mission configuration lists the rooms. */
    @Test
    fun theNewInitiatorConfiguresTheRooms() = LauncherRun("coredata/start-mission.json").use { run ->
        run.click("New job")
        assertEquals(2, run.windows().size)
        assertNotNull(run.find("Rosie"))
        assertNull(run.find("1"))
        run.click("Kitchen")
        assertNotNull(run.find("1"))
    }

    /** The mapping mission sheet shows the map's rooms to pick; once the core takes the pick, Start now starts the clean. */
    @Test
    fun theMappingMissionSelectsRoomsOnTheMap() = LauncherRun("coredata/select-rooms.json").use { run ->
        run.click("New job")
        assertEquals(2, run.windows().size)
        assertNull(run.find("1"))
        run.click("Kitchen")
        assertNotNull(run.find("1"))
        run.click("Start now")
        assertEquals(1, run.windows().size)
    }
}
