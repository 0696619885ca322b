/*
 * Draws a door as a quad built from a two-point line: getOrderedPoints returns four corner
 * positions, and submeshFor joins them into two triangles that share the 0–2 edge.
 */
package com.ixvetix.maps.renderer.materials

import android.content.Context
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry

class DoorDashingMaterial(context: Context): BaseMaterial<DoorDashingMaterialConfiguration>(context) {

    override fun submeshFor(vertices: List<Vertex>): RenderableDefinition.Submesh {
        require(vertices.size == 4)

        return RenderableDefinition.Submesh.builder()
                .setMaterial(material)
                .setTriangleIndices(listOf(
                        0, 1, 2,
                        0, 2, 3
                ))
                .build()
    }

    fun getOrderedPoints(geometry: Geometry.LineString): List<Geometry.Point> {
        require(geometry.coordinates.size == 2)

        // For start S and end E the order is S, E, E, S. Vertices 0 and 1 and vertices 2 and 3
        // reuse the two positions and differ only in the first UV component, which the
        // configuration assigns by index.
        val (start, end) = geometry.coordinates
        return listOf(start, end, end, start)
    }
}
