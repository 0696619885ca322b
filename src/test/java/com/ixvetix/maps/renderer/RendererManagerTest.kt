/*
 * Follows a scene from the core through RendererManager to a renderer. A render handler is created
 * for an asset with a theme and an input delegate factory, a scene is loaded under an id, and a
 * renderer is created for a flow, asset and scene. Commands sent to the renderer's viewId then
 * appear in its command flow after a LoadScene. The fake factory records each create and destroy
 * call, so the test can check that destroyAllRenderers tears down the delegate and that the scene
 * can no longer be used.
 */
package com.ixvetix.maps.renderer

import com.ixvetix.core.RenderInputDelegate
import com.ixvetix.core.RenderInputDelegateFactory
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.UpdateCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RendererManagerTest {

    private val theme = """{"version":"1","schemes":[{"type":"Region","styles":[{"name":"Default","fill_color":"#FFFFFFFF"}]}],"configurations":[]}"""
    private val scene = """{"version":"1","scene_header":{"map_id":"m1","map_version":"2"},"layers":[{"id":"Regions","objects":[
        {"id":"r1","umfId":"u1","type":"Region","geometry":{"type":"point","coordinates":[1,2]}}]}]}"""

    /**
     * Calls to the fake factory, in the order they happened.
     */
    private val delegates = mutableListOf<String>()
    private val inputDelegateFactory = object : RenderInputDelegateFactory() {
        // Records the first and third arguments, and returns null so no input delegate is used.
        override fun createInputDelegate(text: String, text2: String, text3: String): RenderInputDelegate? {
            delegates += "create $text $text3"
            return null
        }

        override fun destroyInputDelegate(text: String, text2: String) {
            delegates += "destroy $text"
        }
    }

    @Test
    fun theCoresSceneAndUpdatesReachTheRenderer() = runBlocking {
        val handler = RendererManager.createRenderHandler("asset1", theme, inputDelegateFactory)
        handler.loadScene("scene1", scene)
        // With the Unconfined dispatcher, the renderer's work runs at once on this thread, so the
        // commands are in place before they are read.
        val renderer = RendererManager.createRenderer("flow1", "asset1", "scene1", CoroutineScope(Dispatchers.Unconfined))

        handler.updateView(renderer.viewId, """{"version":"1","commands":[{"type":"SetVisibility","payload":{"id":"r1","visible":false}}]}""")
        // The replay cache holds the LoadScene command followed by the update; the destructuring
        // fails if fewer than two commands were emitted.
        val (load, update) = renderer.command.replayCache
        load as RendererCommand.LoadScene
        assertEquals("m1", load.scene.header.mapId)
        assertEquals(Geometry.Point(1.0, 2.0), load.scene.layers.single().objects.single().geometry)
        // The theme given to the handler comes with the LoadScene command.
        assertEquals("Default", load.theme.style("Region", "Default")?.name)
        assertEquals(listOf(UpdateCommand.SetVisibility("r1", false)), (update as RendererCommand.UpdateScene).updateData.commands)

        // Destroying the flow's last view destroys its input delegate and unloads the scene.
        RendererManager.destroyAllRenderers("flow1", "asset1")
        // createInputDelegate received the flow id and the scene id, and destroyInputDelegate
        // received the flow id.
        assertEquals(listOf("create flow1 scene1", "destroy flow1"), delegates)
        // Creating a renderer for the same scene again fails after the destroy.
        assertTrue(runCatching { RendererManager.createRenderer("flow1", "asset1", "scene1", this) }.isFailure)
    }
}
