package com.ixvetix.maps.renderer

import com.google.ar.sceneform.SceneView
import com.ixvetix.home.LauncherRun
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.NativeMapCustomizationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** From the launcher: the map that a floor plan opens in the editor is drawn from the scene that the core loads on the app's renderer. */
@RunWith(RobolectricTestRunner::class)
class MapRenderJobTest {
    @Test
    fun theMapEditorDrawsTheMapsScene() {
        // The map's scene view redraws on every frame: frames run only as time passes.
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/map-scene.json").use { run ->
            run.click("Map")
            run.click("Ground floor")
            assertTrue(run.top is NativeMapCustomizationActivity)

            val scene = run.top.findViewById<SceneView>(R.id.sceneView).scene
            fun regions() = scene.children.firstOrNull { it.name == "Regions" }?.children.orEmpty().map { (it as Renderable).id }
            // The map's materials load off the main thread before the scene is drawn.
            val deadline = System.currentTimeMillis() + 20_000
            while (regions().isEmpty() && System.currentTimeMillis() < deadline) run.settle()
            assertEquals(listOf("kitchen", "hall"), regions())
        }
    }
}
