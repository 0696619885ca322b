/*
 * Base for materials that load a shader material from a configuration's resource and turn a list
 * of points into a renderable definition with a single submesh. configure must finish before
 * updateMaterialData or renderableDefinitionFor is called, because both read the lateinit material
 * and configuration. Each point becomes one vertex whose extra attributes come from the
 * configuration by index, and subclasses supply the triangle layout.
 */
package com.ixvetix.maps.renderer.materials

import android.content.Context
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.material.MaterialConfiguration
import com.ixvetix.maps.renderer.material.setParameters
import com.ixvetix.maps.util.buildAsync

abstract class BaseMaterial<T: MaterialConfiguration>(val context: Context) {
    lateinit var configuration: T
    lateinit var material: Material

    suspend fun configure(configuration: T) {
        val material = ModelRenderable.builder()
                .setSource(context, configuration.resourceId)
                .buildAsync()
                .material

        // The material is stored and given its fragment parameters before the configuration is
        // assigned.
        this.material = material
        configuration.updateFragmentParameters(material)
        this.configuration = configuration
    }

    fun updateMaterialData() {
        configuration.updateFragmentParameters(material)
    }

    /**
     * The index passed with the configuration is the point's position in the list, which
     * configurations use to give each corner its own values.
     */
    private fun verticesFor(points: List<Geometry.Point>): List<Vertex> {
        return points.mapIndexed { index, point ->
            Vertex.Builder().setPosition(point.asVector3()).setParameters(configuration, index).build()
        }
    }

    abstract fun submeshFor(vertices: List<Vertex>): RenderableDefinition.Submesh

    fun renderableDefinitionFor(points: List<Geometry.Point>): RenderableDefinition {
        val vertices = verticesFor(points)
        val submesh = submeshFor(vertices)
        return RenderableDefinition.builder()
                .setSubmeshes(listOf(submesh))
                .setVertices(vertices)
                .build()
    }

}
