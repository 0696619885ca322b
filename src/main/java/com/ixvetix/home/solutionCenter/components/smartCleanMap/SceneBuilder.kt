/*
 * Turns a GeoJSON border string and per-region data into a map scene. A Gson instance with the
 * geometry and feature adapters decodes the border FeatureCollection. Its polygons become one
 * multi-polygon renderable, and the camera is fitted to their bounding box. Each region then adds
 * a filled polygon and, if it has a label, a text label. Renderables are appended to the list
 * after it has been handed to SceneState, in this order: border, then every region fill, then
 * every label.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.content.Context

import androidx.core.content.res.ResourcesCompat

import com.google.gson.GsonBuilder
import com.ixvetix.core.SmartCleanRegionData
import com.ixvetix.home.R
import com.ixvetix.maprenderkit.camera.state.ProjectionBounds
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.geometry.GeometryAdapter
import com.ixvetix.maprenderkit.geometry.Position
import com.ixvetix.maprenderkit.geometry.boundingBox
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.base.geometry.MultiPolygonRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.PolygonRenderable
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.Measure
import com.ixvetix.maprenderkit.styling.Stroke

import java.util.HashMap

internal class SceneBuilder(val context: Context) {

    fun createSceneState(mapId: String, mapOrientation: Double, borderGeometry: String, regionData: HashMap<String, SmartCleanRegionData>): SceneState {

        // base Scene state
        val renderables = arrayListOf<Renderable<*>>()
        val sceneState = SceneState(id = mapId, renderables = renderables)

        // An empty border string returns the scene with no renderables and the camera left as
        // SceneState created it. No region data is used in that case.
        if (borderGeometry.isEmpty()) {
            return sceneState
        }

        //Gson is required to decode the GeoJSON geometry
        val builder = GeometryAdapter.registerGsonAdapters(GsonBuilder()).apply {
            registerTypeAdapter(SmartCleanMapUtil.Feature::class.java, SmartCleanMapUtil.FeatureTypeAdapter())
            registerTypeAdapter(SmartCleanMapUtil.FeatureCollection::class.java, SmartCleanMapUtil.FeatureCollectionTypeAdapter())
        }
        val gson = builder.create()

        // create border renderables from the border geometry
        val borderFeatureCollection :SmartCleanMapUtil.FeatureCollection = gson.fromJson(borderGeometry, SmartCleanMapUtil.FeatureCollection::class.java)
        // Only Polygon features are kept. Any other geometry type in the border collection is
        // dropped without an error.
        val polygonCoordinates = borderFeatureCollection.features.flatMap {
            when (val geometry = it.geometry) {
                is Geometry.Polygon -> {
                    listOf(geometry.coordinates)
                }
                else -> {
                    listOf()
                }
            }
        }

        val borderPolygonMultiShape = Geometry.MultiPolygon(polygonCoordinates)
        val borderMappedRenderableState = MultiPolygonRenderable(
            id = BORDERS_ID,
            geometry = borderPolygonMultiShape,
            style = MultiPolygonRenderable.Style(
                id = BORDER_STYLE_ID,
                fill = SmartCleanMapUtil.createColorSetFromResource(context, R.color.smart_clean_map_border_bg),
                stroke = Stroke(SmartCleanMapUtil.createColorSetFromResource(context, R.color.smart_clean_map_border), Measure.Screen(4.0))
            )
        )
        renderables.add(borderMappedRenderableState)

        // set up the scene camera
        val bounds = borderPolygonMultiShape.boundingBox()
        sceneState.camera.orientation = mapOrientation
        // The projection is fitted to the border's bounding box grown by padded(1.0), and the
        // camera is centered on the unpadded box's center.
        sceneState.camera.projectionBounds = ProjectionBounds(bounds.padded(1.0))
        sceneState.camera.position = Position(bounds.center.x,bounds.center.y)

        // create renderables for regions
        regionData.forEach {
            // Each region carries its own GeoJSON Feature string, decoded with the same Gson as
            // the border. HashMap iteration order is not defined, so the order of region
            // renderables is not stable.
            val feature = gson.fromJson(it.value.geoJsonGeometry, SmartCleanMapUtil.Feature::class.java)
            if (feature.geometry is Geometry.Polygon) {
                // The explicit cast matches the is-check above; regions whose geometry is not a
                // Polygon get no fill.
                val regionRenderable = RenderableFactory.createRegionRenderable(context, it.key, feature.geometry as Geometry.Polygon, it.value.cleanScoreColorKey)
                renderables.add(regionRenderable)
            }
        }

        //create region label renderables for region labels
        regionData.forEach {
            val x = it.value.interiorCenter.x
            val y = it.value.interiorCenter.y
            val regionLabel = it.value.label
            if ( regionLabel.isNotEmpty() ) {
                val labelRenderable = RenderableFactory.createLabelRenderable(context, it.key, x, y, it.value.label)
                renderables.add(labelRenderable)
            }
        }
        return sceneState
    }

    object RenderableFactory {
        fun createRegionRenderable(
            context: Context,
            regionId: String,
            polygon: Geometry.Polygon,
            colorKey: String
        ): PolygonRenderable {
            val style = regionStyle(context, colorKey)
            return PolygonRenderable(id = regionId, geometry = polygon, style = style)
        }

        /**
         * The fill color comes from the region's key, while the stroke uses the same border color
         * and 4.0 screen-measured width as the outer border.
         */
        private fun regionStyle(context: Context, cleanScoreKey: String): PolygonRenderable.Style {

            val cleanScoreColor = SmartCleanMapUtil.createColorSetFromResource(context, cleanScoreKey)
            val mapRegionBorderColor = SmartCleanMapUtil.createColorSetFromResource(context, R.color.smart_clean_map_border )
            val stroke = Stroke(mapRegionBorderColor, Measure.Screen(4.0))
            return PolygonRenderable.Style(
                id = "map.common.region.label.polygon",
                fill = cleanScoreColor,
                stroke = stroke
            )
        }

        fun createLabelRenderable(
            context: Context,
            regionId: String,
            x: Double,
            y: Double,
            text: String
        ): RegionLabelRenderable {

            val point = Geometry.Point(Position(x, y))
            val colorSet = SmartCleanMapUtil.createColorSetFromResource(context, R.color.smart_clean_map_region_label)
            // getFont can return null; Style.fontFamily is nullable, so the null reaches
            // TextView.typeface and the view falls back to its default face.
            val fontTypeFace = ResourcesCompat.getFont(context, R.font.roboto_medium)

            val textStyle = RegionLabelRenderable.Style(
                id = "map.common.region.label",
                size = 10.0f,
                textColor = colorSet,
                fontFamily = fontTypeFace
            )

            return RegionLabelRenderable(
                context = context,
                id = regionId,
                state =
                RegionLabelRenderable.State(
                    geometry = point,
                    text = text.uppercase(),
                    style = textStyle
                )
            )
        }
    }

    /**
     * These ids are shared by the single border renderable and its style. Region renderables use
     * the map keys as their ids instead.
     */
    companion object {
        private const val BORDERS_ID = "borders"
        private const val BORDER_STYLE_ID = "map.common.border"
    }
}
