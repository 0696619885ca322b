package com.ixvetix.maps.renderer.material

import android.content.Context
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry

class KozBorderMaterialShaderBacked(context: Context) : ShaderBackedBaseMaterial<KozBorderMaterialConfiguration>(context) {
    /**
     * Even indices are inner vertices and odd ones are outer vertices of the same corner. Each
     * pair of triangles fills the band between consecutive corners, and the last pair wraps back
     * to 0 and 1 to close the border.
     */
    override fun submeshFor(vertices: List<Vertex>): RenderableDefinition.Submesh {
        require(vertices.size == 8)
        return RenderableDefinition.Submesh.builder()
            .setMaterial(material)
            .setTriangleIndices(
                listOf(
                    0, 1, 3,
                    0, 3, 2,
                    2, 3, 5,
                    2, 5, 4,
                    4, 5, 7,
                    4, 7, 6,
                    6, 7, 1,
                    6, 1, 0
                )
            )
            .build()
    }

    fun getOrderedPoints(geometry: Geometry.Polygon): List<Geometry.Point> {
        // Exactly four corners plus the closing repeat of the first.
        require(geometry.exteriorRing.coordinates.size == 5)
        require(geometry.exteriorRing.coordinates.first() == geometry.exteriorRing.coordinates.last())

        // ensure rectangle is closed, then remove last coordinate since it should be the same as the first
        val coordinates = geometry.exteriorRing.coordinates.dropLast(1)

        // find the point with the least x,y and then use it as the beginning of the KOZ
        val schrodinger = coordinates.reduce { acc, it ->
            if (it.x <= acc.x && it.y <= acc.y) it else acc
        }
        // A later point replaces the kept one only when both its x and y are no greater.
        val schrodingerIndex = coordinates.indexOf(schrodinger)
        // Rotating the list keeps the ring's winding: [(2,0),(2,2),(0,2),(0,0)] becomes
        // [(0,0),(2,0),(2,2),(0,2)].
        val orderedCoordinates = coordinates.subList(schrodingerIndex, coordinates.lastIndex+1).toMutableList()

        if (schrodingerIndex > 0) {
            orderedCoordinates.addAll(coordinates.subList(0, schrodingerIndex))
        }

        // need to duplicate each point consecutively so that they have both an inner and outer set of UV coordinates.
        // will create an ordered list like: p0, p0, p1, p1, p2, p2, ..., pn, pn
        // p0 becomes just esoteric to imply ordering without indicating nth order.  We don't care about n nor do we care about vertices that aren't part of the KOZ.
        return orderedCoordinates.map {
            // The result has eight points, matching the eight indices that setVertexParameters and
            // submeshFor accept.
            listOf(it, it)
        }.flatten()
    }
}
