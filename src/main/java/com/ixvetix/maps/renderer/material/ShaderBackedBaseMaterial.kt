/*
 * Loads a material from a configuration's raw resource and turns a list of points into a
 * RenderableDefinition with one submesh. configure must complete before any other call, because
 * configuration and material are lateinit and are read when vertices are built or parameters are
 * updated.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.util.buildAsync

abstract class ShaderBackedBaseMaterial<T : MaterialConfiguration>(val context: Context) {
    lateinit var configuration: T
    lateinit var material: Material

    /**
     * The material loads first and the configuration is assigned last, so a failed load leaves any
     * earlier configuration in place.
     */
    suspend fun configure(configuration: T) {
        material = buildAsync(ModelRenderable.builder().setSource(context, configuration.resourceId)).material
        configuration.updateFragmentParameters(material)
        this.configuration = configuration
    }

    /**
     * Pushes the configuration's fragment parameters onto the material.
     * Only needs to be called when material parameters change.
     */
    fun updateMaterialData() {
        configuration.updateFragmentParameters(material)
    }

    abstract fun submeshFor(vertices: List<Vertex>): RenderableDefinition.Submesh

    private fun verticesFor(points: List<Geometry.Point>): List<Vertex> =
        points.mapIndexed { index, it ->
            Vertex.Builder()
                .setPosition(it.asVector3())
                .setParameters(configuration, index)
                .build()
        }

    /**
     * The same vertex list goes to both the submesh and the definition, so the subclass's triangle
     * indices are positions in this list.
     */
    fun renderableDefinitionFor(points: List<Geometry.Point>): RenderableDefinition {
        val vertices = verticesFor(points)
        val submeshes = listOf(submeshFor(vertices))

        return RenderableDefinition.builder()
            .setSubmeshes(submeshes)
            .setVertices(vertices)
            .build()
    }
}
