package com.ixvetix.maps.renderer.util

import com.google.ar.sceneform.rendering.Vertex

/**
 *  in order to update the list of triangle indices,
 *  a copy of the current index list must be
 *  + updated w/ the new coordinates
 *  + updated index list
 */
data class MeshData(val triangleIndices: List<Int>,
                    val meshVertices: List<Vertex>) {

    /**
     * Concatenates both lists without shifting p's indices, so they still count from p's own first
     * vertex. Use merge to offset them.
     */
    operator fun plus(p: MeshData): MeshData {
        return MeshData(
            triangleIndices + p.triangleIndices,
            meshVertices + p.meshVertices
        )
    }

    operator fun minus(p: MeshData): MeshData {
        return MeshData(
            triangleIndices - p.triangleIndices,
            meshVertices - p.meshVertices
        )
    }

    companion object {
        fun merge(meshDatas: List<MeshData>): MeshData {

            var vertexModifier = 0
            val ids: MutableList<Int> = mutableListOf()
            val verts: MutableList<Vertex> = mutableListOf()

            meshDatas.forEach() {
                //need to change the vertex IDs
                verts.addAll(it.meshVertices)
                // Offset each mesh's indices by the number of vertices already collected. Two
                // 3-vertex meshes give indices 0,1,2 then 3,4,5.
                ids.addAll(it.triangleIndices.map {
                    it + vertexModifier
                })
                // Updated only after adding, so the next mesh starts past every vertex collected
                // so far.
                vertexModifier = verts.size
            }
            return MeshData(ids, verts)
        }
    }
}
