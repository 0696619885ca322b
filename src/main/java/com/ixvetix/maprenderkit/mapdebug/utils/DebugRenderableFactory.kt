/*
 * Turns features into styled renderables and builds a debug preview scene from them. sceneState
 * calls mapDebugRenderables twice, once for contextual features with the Context style and once
 * for the main features with the Selected style. It then points the camera at the padded bounds of
 * every geometry from both lists. mapDebugRenderables picks the renderable class from each
 * feature's geometry type and keeps the feature id, or makes a fresh random one.
 */
package com.ixvetix.maprenderkit.mapdebug.utils

import com.ixvetix.maprenderkit.camera.state.ProjectionBounds
import com.ixvetix.maprenderkit.geometry.BoundingBox
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderables.base.geometry.LineStringRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.MultiLineStringRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.MultiPointRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.MultiPolygonRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.PointRenderable
import com.ixvetix.maprenderkit.renderables.base.geometry.PolygonRenderable
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.Stroke
import java.util.UUID

object DebugRenderableFactory {

    /**
     * Creates a dev-style scene state.
     *
     * @param features The features to render in this scene.
     * @param contextualFeatures Contextual features to render.
     */
    fun sceneState(
        features: List<Feature>,
        contextualFeatures: List<Feature>
    ): SceneState {
        // Each call builds a new scene, so nothing from an earlier preview is carried over.
        val state = SceneState("FeaturePreviewScene")

        // Contextual renderables go in first, and this assignment replaces whatever list the new
        // scene started with.
        state.renderables = DebugRenderableFactory.mapDebugRenderables(
            contextualFeatures,
            DebugRenderableStyleModel.Context
        ).toMutableList()

        // Selected renderables are appended after the context ones; with three contextual features
        // and two features, the list holds three Context entries followed by two Selected ones.
        DebugRenderableFactory.mapDebugRenderables(
            features,
            DebugRenderableStyleModel.Selected
        ).forEach {
            state.renderables += it
        }

        // The box covers the geometries of both lists, so surrounding context is framed along with
        // the selection, and it is padded by 0.5 before use.
        val bounds = BoundingBox.createFromGeometry(
            contextualFeatures.map { it.geometry }.toMutableList()
                .apply {
                    addAll(features.map { it.geometry })
                }
        )
            .padded(0.5)

        // The camera is centred on the padded box, and the same box becomes the projection bounds.
        state.camera.position = bounds.center
        state.camera.projectionBounds = ProjectionBounds(bounds)

        return state
    }

    /**
     * Generates a list of renderable models representing the features provided.
     *
     * @param features A list of [Feature] objects to create renderables from.
     * @param style A [DebugRenderableStyleModel] defining vector style properties.
     * @return A list of [Renderable]s representing the [features].
     */
    fun mapDebugRenderables(
        features: List<Feature>,
        style: DebugRenderableStyleModel
    ): List<Renderable<out RenderableState<out Geometry>>> {


        // Output keeps input order with one renderable per feature, so an empty list gives an
        // empty result.
        return features.map {
            val feature = it.geometry
            // A feature without an id gets a new random UUID on every call, so its renderable id
            // is not stable between calls.
            val id = it.id ?: UUID.randomUUID().toString()

            // The when is the lambda's value, so each geometry yields exactly one renderable;
            // despite its name, this variable holds the geometry, not the feature.
            when (feature) {
                is Geometry.Point -> {
                    PointRenderable(
                        id,
                        feature,
                        PointRenderable.Style(style.id, style.fill, style.measure)
                    )
                }
                is Geometry.MultiPoint -> {
                    MultiPointRenderable(
                        id,
                        feature,
                        MultiPointRenderable.Style(style.id, style.fill, style.measure)
                    )
                }
                is Geometry.LineString -> {
                    // Line geometries use no fill, so the style's fill colours and measure are
                    // combined into a Stroke; with Selected that gives a line of
                    // Measure.Screen(5.0).
                    LineStringRenderable(
                        id,
                        feature,
                        LineStringRenderable.Style(style.id, Stroke(style.fill, style.measure))
                    )
                }
                is Geometry.MultiLineString -> {
                    MultiLineStringRenderable(
                        id,
                        feature,
                        MultiLineStringRenderable.Style(style.id, Stroke(style.fill, style.measure))
                    )
                }
                is Geometry.Polygon -> {
                    // Polygons take the fill plus the style's own stroke, which may be null in the
                    // model but is set by both Selected and Context.
                    PolygonRenderable(
                        id,
                        feature,
                        PolygonRenderable.Style(style.id, style.fill, style.stroke)
                    )
                }
                is Geometry.MultiPolygon -> {
                    MultiPolygonRenderable(
                        id,
                        feature,
                        MultiPolygonRenderable.Style(style.id, style.fill, style.stroke)
                    )
                }
            }
        }
    }
}
