/*
 * Checks the renderer's Gson type adapters against the scene JSON sent by the core. It covers
 * update commands, scene headers and layers, and themes. The first test parses a batch of commands
 * that includes an unknown type, then checks the typed UpdateCommand values, the region geometry
 * and the commands nested in an animation, and writes commands out and reads them back. The second
 * test reads a scene with a pose and a theme, and looks up one style and one configuration
 * setting.
 */
package com.ixvetix.maps.domain

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneUpdateParserTest {

    /**
     * registerRendererTypeAdapter adds the adapters that turn "type" and "payload" into typed
     * commands and geometries.
     */
    private val gson = registerRendererTypeAdapter(GsonBuilder()).create()

    @Test
    fun parsesCommandsAndSkipsUnknownOnes() {
        val update = gson.fromJson("""{"version":"3","commands":[
            {"type":"SetText","payload":{"id":"label1","text":"Kitchen"}},
            {"type":"Teleport","payload":{"id":"x"}},
            {"type":"AddObject","payload":{"layer_id":"Regions","object":{"id":"r1","umfId":"u1","type":"Region",
              "geometry":{"type":"polygon","coordinates":[[[0,0],[4,0],[4,4],[0,4],[0,0]]],"tri_indices":[0,1,2,0,2,3]}}}},
            {"type":"PerformAnimation","payload":{"animation":"RotateBy","angle_rad":1.5,
              "postCmds":[{"type":"SetVisibility","payload":{"id":"label1","visible":false}}]}}]}""", SceneUpdate::class.java)

        assertEquals("3", update.version)
        // The unknown "Teleport" command is dropped, so the AddObject command moves up to index 1.
        assertEquals(UpdateCommand.SetText("label1", null, "Kitchen"), update.commands[0])
        val added = update.commands[1] as UpdateCommand.AddObject
        val region = added.sceneObject.geometry as Geometry.Polygon
        // The payload's tri_indices become triangulatedIndices unchanged.
        assertEquals(listOf(0, 1, 2, 0, 2, 3), region.triangulatedIndices)
        assertTrue(region.contains(Geometry.Point(1.0, 1.0)))
        val animation = update.commands[2] as UpdateCommand.PerformAnimation
        // The animation's postCmds are read as completionCommands, which are UpdateCommand values
        // like the top-level commands.
        assertEquals(listOf(UpdateCommand.SetVisibility("label1", false)), animation.completionCommands)
        // Commands written out read back the same.
        val written = SceneUpdate("3", listOf(update.commands[0], animation))
        // The written commands include the nested completion command, so this also covers writing
        // nested commands.
        assertEquals(written, gson.fromJson(gson.toJson(written), SceneUpdate::class.java))
    }

    @Test
    fun parsesASceneWithItsHeaderLayersAndTheme() {
        val scene = gson.fromJson("""{"version":"1","scene_header":{"map_id":"m1","map_version":"7"},
            "layers":[{"id":"Dock","objects":[{"id":"d","umfId":"u","type":"DockPose","geometry":{"type":"pose","coordinates":[1,2],"ori_rad":0.5}}]}]}""",
            Scene::class.java)
        assertEquals(Header("m1", "7"), scene.header)
        // The pose's coordinates [1, 2] become a Position, and ori_rad becomes a Float
        // orientation.
        assertEquals(Geometry.Pose(Position(1.0, 2.0), 0.5f), scene.layers[0].objects[0].geometry)

        val theme = gson.fromJson("""{"version":"1","schemes":[{"type":"Region","styles":[{"name":"Selected",
            "fill_color":"#FF000080","border_width":2,"text_horizontal_alignment":"center"}]}],
            "configurations":[{"name":"edit","settings":[{"type":"Region","style":"Selected","visible":true}]}]}""", Theme::class.java)
        // Looked up by scheme type and style name; the result is null if either is missing.
        val style = theme.style("Region", "Selected")!!
        assertEquals(1f, style.fillColor!!.r, 0f)
        // The colour is read as RRGGBBAA, so 0x80 = 128 is alpha 128/255 and the red channel FF is
        // 1.
        assertEquals(128 / 255f, style.fillColor!!.a, 1e-6f)
        assertEquals(HorizontalAlignment.CENTER, style.textHorizontalAlignment)
        assertEquals(2.0, style.borderWidth!!, 0.0)
        // The settings come from configuration "edit" for type "Region".
        assertEquals(true, theme.settings("edit", "Region")?.visible)
    }
}
