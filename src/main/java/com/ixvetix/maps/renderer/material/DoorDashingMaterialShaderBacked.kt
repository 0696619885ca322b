/*
 * Turns a two-point door line into a quad for the door dash shader. getOrderedPoints expands the
 * line into four corner points, and submeshFor joins the resulting four vertices into two
 * triangles that use the material inherited from ShaderBackedBaseMaterial.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context

import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry

class DoorDashingMaterialShaderBacked(context: Context) : ShaderBackedBaseMaterial<DoorDashingMaterialConfiguration>(context) {
    override fun submeshFor(vertices : List<Vertex>): RenderableDefinition.Submesh {
        require(vertices.size == 4)
        return RenderableDefinition.Submesh.builder()
            .setMaterial(this.material)
            .setTriangleIndices(listOf(0, 1, 2, 0, 2, 3))
            .build()
    }

    fun getOrderedPoints(geometry: Geometry.LineString): List<Geometry.Point> {
        require(geometry.coordinates.size == 2)
        // Each endpoint appears twice, once for the left vertex and once for the right vertex, in
        // the order setVertexParameters expects.
        return arrayOf(
            geometry.coordinates[0],
            geometry.coordinates[1],
            geometry.coordinates[1],
            geometry.coordinates[0]
        ).toList()
    }

}
