package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex

/**
 * A wrapper for a [RenderableDefinition].  Provides an accessor for vertices and submesh, and builds the renderable definition with
 * those two tokens.
 *
 * @param vertices array of vertices in their given build order.
 * @param indices array of indices that the submesh is triangulated with.
 * @param material the [Material] associated with the submesh that uses the shader we need.
 */
open class WrappedSubmesh(
    val vertices: List<Vertex>,
    indices: List<Int>,
    material: Material
) {
    /**
     * Submesh built once from the given indices and material.
     */
    val submesh: RenderableDefinition.Submesh = RenderableDefinition.Submesh.builder()
        .setMaterial(material)
        .setTriangleIndices(indices)
        .build()

    /**
     * Build the corresponding [RenderableDefinition] for this submesh.
     */
    fun renderableDefinition(): RenderableDefinition {
        // The definition's one submesh indexes into vertices, so every index must be within the
        // vertex list. Each call builds a new definition that reuses the same submesh and
        // material.
        return RenderableDefinition.builder()
            .setSubmeshes(listOf(submesh))
            .setVertices(vertices)
            .build()
    }
}
