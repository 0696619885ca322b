/*
 * Drives MapSceneView directly with parsed scene, theme and update JSON, and reads the Sceneform
 * node tree it builds. MaterialFactory setup must finish before the view is created, and the view
 * must be measured, laid out and set up before it can take a scene. loadScene() builds one node
 * per layer and per object. updateScene() then adds objects and changes object and layer
 * visibility. The main looper is idled after each stage so the posted work lands in the tree
 * before the assertions.
 */
package com.ixvetix.maps.ui

import android.os.Looper
import android.view.View
import com.google.gson.GsonBuilder
import com.ixvetix.maps.domain.Scene
import com.ixvetix.maps.domain.SceneUpdate
import com.ixvetix.maps.domain.Theme
import com.ixvetix.maps.domain.registerRendererTypeAdapter
import com.ixvetix.maps.renderer.materials.MaterialFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapSceneViewTest {

    private val gson = registerRendererTypeAdapter(GsonBuilder()).create()
    /**
     * A template whose %s is the object id. It describes a 4×4 multipolygon whose two triangles
     * cover the square, with tri_indices given per polygon.
     */
    private val region = """{"id":"%s","umfId":"u","type":"Region","geometry":{"type":"multipolygon",
        "coordinates":[[[[0,0],[4,0],[4,4],[0,4],[0,0]]]],"tri_indices":[[0,1,2,0,2,3]]}}"""

    @Test
    fun appliesTheCoresUpdateCommandsToTheNodeTree() {
        val context = RuntimeEnvironment.getApplication()
        // Setup runs in a coroutine, and this loop keeps running the main looper until it reports
        // completion.
        GlobalScope.launch { MaterialFactory.setup(context) }
        while (!MaterialFactory.setupComplete) shadowOf(Looper.getMainLooper()).idle()
        val view = MapSceneView(context)
        // An exact 1080×1920 measure and layout give the view a real size before a scene is
        // loaded.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        view.setup {}
        shadowOf(Looper.getMainLooper()).idle()

        val theme = gson.fromJson("""{"version":"1","schemes":[{"type":"Region","styles":[{"name":"Default","fill_color":"#FFFFFFFF"}]}],"configurations":[]}""", Theme::class.java)
        // Two layers, Regions with r1 and an empty Dock, in that order.
        val scene = gson.fromJson("""{"version":"1","scene_header":{"map_id":"m","map_version":"1","resolution":0.05},"layers":[{"id":"Regions","objects":[${region.format("r1")}]},{"id":"Dock","objects":[]}]}""", Scene::class.java)
        view.loadScene(scene, theme)
        // Three changes at once: add r2 to Regions, hide r1, and hide the Dock layer as a whole.
        view.updateScene(gson.fromJson("""{"version":"1","commands":[
            {"type":"AddObject","payload":{"layer_id":"Regions","object":${region.format("r2")}}},
            {"type":"SetVisibility","payload":{"id":"r1","visible":false}},
            {"type":"SetLayerVisibilities","payload":{"layers":[{"id":"Dock","visible":false}]}}]}""", SceneUpdate::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        val sceneRoot = view.findViewById<com.google.ar.sceneform.SceneView>(R.id.sceneView).scene
        // The first child of the scene root is skipped, and the layer nodes follow in the scene's
        // layer order.
        val layers = sceneRoot.children.drop(1)
        assertEquals(listOf("Regions", "Dock"), layers.map { it.name })
        // Objects keep their insertion order, and hiding an object disables its node instead of
        // removing it.
        assertEquals(listOf("r1" to false, "r2" to true), layers[0].children.map { (it as com.ixvetix.maps.renderer.api.Renderable).id to it.isEnabled })
        // Hiding a layer disables the layer's own node.
        assertEquals(false, layers[1].isEnabled)
    }
}
