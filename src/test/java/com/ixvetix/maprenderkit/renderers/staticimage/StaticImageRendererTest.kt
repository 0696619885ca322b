/*
 * Checks that map features read from GeoJSON reach pixels and scene renderables. render() parses
 * each feature's geometry with the geometry Gson adapters and builds a SceneState from a blue or
 * green polygon and a red point. The camera is fitted to the polygon's bounding box, and
 * StaticImageRenderer draws the scene into a 100×100 bitmap. The first test samples pixels in the
 * light and dark interface styles. The second test sends the same GeoJSON through the map
 * debugger's file reader and renderable factory.
 */
package com.ixvetix.maprenderkit.renderers.staticimage

import android.graphics.Color
import android.util.Size
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ixvetix.maprenderkit.camera.state.CameraState
import com.ixvetix.maprenderkit.camera.state.ProjectionBounds
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.GeometryAdapter
import com.ixvetix.maprenderkit.geometry.boundingBox
import com.ixvetix.maprenderkit.mapdebug.utils.DebugRenderableFactory
import com.ixvetix.maprenderkit.mapdebug.viewmodel.MapDebugViewModel
import com.ixvetix.maprenderkit.renderables.base.geometry.PointRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.PolygonRenderable
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Measure
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaticImageRendererTest {

    /**
     * A 10×10 square and a point inside it, at (7.5, 7.5).
     */
    private val collection = """{"type":"FeatureCollection","features":[
        {"type":"Feature","properties":{"name":"Kitchen"},"geometry":{"type":"Polygon","coordinates":[[[0,0],[10,0],[10,10],[0,10]]]}},
        {"type":"Feature","properties":{"name":"Kitchen"},"geometry":{"type":"Point","coordinates":[7.5,7.5]}}]}"""

    private fun render(style: InterfaceStyle): android.graphics.Bitmap {
        val gson = GeometryAdapter.registerGsonAdapters(GsonBuilder()).create()
        // Only each feature's geometry is parsed; the properties are ignored.
        val geometries = JsonParser.parseString(collection).asJsonObject["features"].asJsonArray
            .map { gson.fromJson(it.asJsonObject["geometry"], Geometry::class.java) }
        val polygon = geometries[0] as Geometry.Polygon
        val scene = SceneState(
            id = "map",
            style = SceneState.Style(ColorSet("#FFFFFFFF")),
            camera = CameraState(position = polygon.boundingBox().center, projectionBounds = ProjectionBounds(polygon.boundingBox())),
            renderables = listOf(
                PolygonRenderable("room", polygon, PolygonRenderable.Style("room", fill = ColorSet("#0000FFFF", "#00FF00FF"))),
                PointRenderable("dock", geometries[1] as Geometry.Point, PointRenderable.Style("dock", ColorSet("#FF0000FF"), Measure.Screen(20.0)))
            )
        )
        return StaticImageRenderer().run {
            sceneState = scene
            size = Size(100, 100)
            displayScale = 1.0
            interfaceStyle = style
            // Throws if the renderer returns no bitmap.
            renderBitmap()!!
        }
    }

    @Test
    fun rendersTheFeaturesOfAGeoJsonCollection() {
        val bitmap = render(InterfaceStyle.LIGHT)
        // The polygon fills the view; world y grows upwards, so the point at (7.5, 7.5) is drawn top right.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 80))
        // World (7.5, 7.5) maps to x = 75 and y = 100 − 75 = 25.
        assertEquals(Color.RED, bitmap.getPixel(75, 25))
        assertEquals(Color.GREEN, render(InterfaceStyle.DARK).getPixel(20, 80))
    }

    @Test
    fun theDebuggerReadsGeoJsonFilesIntoSceneRenderables() {
        // The map goes from file name to text; files that fail to parse are returned in errors,
        // keyed by their names.
        val (files, errors) = MapDebugViewModel().getGeoJSONDocumentFilesFromMap(
            mapOf("rooms.geojson" to collection, "bad.json" to "{\"type\":\"Topology\"}")
        )
        // The valid collection is not in errors, and the "Topology" document is.
        assertEquals(setOf("bad.json"), errors.keys)
        val scene = DebugRenderableFactory.sceneState(files.single().features(), listOf())
        // Renderables are created in feature order: the polygon first, then the point.
        assertEquals(listOf(PolygonRenderable::class, PointRenderable::class), scene.renderables.map { it::class })
    }
}
