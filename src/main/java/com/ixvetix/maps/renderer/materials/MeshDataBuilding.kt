/*
 * Implementers turn a geometry into MeshData. verticesFor builds position vertices and, when the
 * implementer is also VertexParametered, adds its shader parameters for each point index.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.util.MeshData

interface MeshDataBuilding<T : Geometry> {
    fun meshData(geometry: T): MeshData

    fun verticesFor(points: List<Geometry.Point>): List<Vertex> {
        return points.mapIndexed { index, point ->
            val builder = Vertex.Builder().setPosition(point.asVector3())
            (this as? VertexParametered)?.setVertexParameters(builder, index)

            builder.build()
        }
    }
}
