package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /** The phone turned (the screen recreated): the air purifier's mission initiation tells its editor the configuration again. */
    @Test
    fun theGenericInitiationTellsItsEditorAgainWhenTheScreenIsRecreated() = LauncherRun(changedData("coredata/dashboard.json") {
        put("GenericMissionInitiationViewModel.currentState", JSONObject().put("configuration", "Ready")
            .put("commandDefListJson", "{\"rooms\":1}").put("isCommandDefListValid", true))
    }).use { run ->
        MissionEditor.heard.clear()
        val editor = showEditor(run)
        editor.childFragmentManager.beginTransaction().add(R.id.missionInitiationContainer,
            GenericMissionInitiationFragment.newInstance("GenericMissionInitiation", "", editor)).commitNow()
        run.settle()
        assertTrue(MissionEditor.heard.contains("{\"rooms\":1}"))
        MissionEditor.heard.clear()
        run.top.recreate()
        run.settle()
        assertTrue(MissionEditor.heard.contains("{\"rooms\":1}"))
    }

    /** The phone turned (the screen recreated): the robot's mission initiation, inside the editor's, tells the editor the configuration again. */
    @Test
    fun theNonMappingInitiationTellsItsEditorAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/dashboard.json").use { run ->
        MissionEditor.heard.clear()
        val editor = showEditor(run)
        editor.childFragmentManager.beginTransaction().add(R.id.missionInitiationContainer, MissionEditor.Initiation()).commitNow()
        (editor.childFragmentManager.fragments.single() as MissionEditor.Initiation).childFragmentManager.beginTransaction()
            .add(R.id.missionInitiationContainer, MissionInitiationNonMappingFragment.newInstance("robot1", "MissionInitiation", true, "", editor))
            .commitNow()
        run.settle()
        assertTrue(MissionEditor.heard.contains("{\"ordered\":1}"))
        MissionEditor.heard.clear()
        run.top.recreate()
        run.settle()
        assertTrue(MissionEditor.heard.contains("{\"ordered\":1}"))
    }

    private fun showEditor(run: LauncherRun) = MissionEditor().also {
        (run.top as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
}

/** An editor that holds a mission initiation in its container and hears what it reports; [Initiation] stands between them as the mission-init screen does. */
class MissionEditor : Fragment(), MissionInitiationCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.missionInitiationContainer }

    override fun setIsSelectionValid(isValid: Boolean) { heard += "valid $isValid" }
    override fun setMissionConfiguration(payload: String) { heard += payload }
    override fun setMissionType(missionType: String) = Unit
    override fun setTimeEstimateValue(value: Int) = Unit
    override fun singleMissionViewModelCreated() = Unit

    class Initiation : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.missionInitiationContainer }
    }

    companion object {
        val heard = mutableListOf<String>()
    }
}
