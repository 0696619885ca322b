/*
 * Turns polygon geometry into MeshData of triangle indices and position-only Sceneform vertices,
 * and turns MeshData plus a material into a submesh.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.util.MeshData

fun Geometry.Polygon.meshData() = MeshData(
    triangulatedIndices,
    vertices.map { Vertex.Builder().setPosition(it.asVector3()).build() }
)

fun MeshData.buildSubmesh(material: Material) = RenderableDefinition.Submesh.builder()
    .setMaterial(material)
    .setTriangleIndices(triangleIndices)
    .build()

fun Geometry.MultiPolygon.meshData(): MeshData {
    val indexList = mutableListOf<Int>()
    val vertexList = mutableListOf<Vertex>()
    var indexOffset = 0
    polygons.forEach { polygon ->
        polygon.vertices.forEach { vertexList.add(Vertex.Builder().setPosition(it.asVector3()).build()) }
        // Indices are shifted past earlier polygons' vertices: if the first polygon has 4
        // vertices, the second polygon's index 0 becomes 4.
        polygon.triangulatedIndices.forEach { indexList.add(it + indexOffset) }

        // Equals the total vertex count so far.
        indexOffset = vertexList.size
    }

    return MeshData(indexList, vertexList)
}
