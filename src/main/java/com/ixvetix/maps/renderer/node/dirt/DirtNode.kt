/*
 * Draws one dirt point as a flat square mesh centred on that point, using a material passed in by
 * its parent. initGeometry must run first, because prepareMesh triangulates the square it builds.
 * initMaterial then turns that mesh into a renderable, or does nothing when the material is null.
 */
package com.ixvetix.maps.renderer.node.dirt

import android.content.Context
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.SceneNode
import com.ixvetix.maps.renderer.util.MeshBuilder
import com.ixvetix.maps.renderer.util.MeshData
import kotlinx.coroutines.runBlocking

// Half the side length of the square drawn around each dirt point
private const val DIRT_SIZE = 0.04F

class DirtNode(override val context: Context, material: StandardMaterial?, val point: PointGeometry): SceneNode(context) {
    init {
        this.material = material
    }

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override suspend fun initMaterial() {
        material?.let {
            meshData = prepareMesh()
            generateMesh(it.material)
        }
    }

    override fun parseGeometry(): PolygonGeometry {
        return PolygonGeometry.Builder().run {
            // For example, point (1, 2) gives corners (0.96, 1.96), (1.04, 1.96), (1.04, 2.04) and
            // (0.96, 2.04), a square 0.08 wide.
            addVertex(PointGeometry(point.x - DIRT_SIZE, point.y - DIRT_SIZE))
            addVertex(PointGeometry(point.x + DIRT_SIZE, point.y - DIRT_SIZE))
            addVertex(PointGeometry(point.x + DIRT_SIZE, point.y + DIRT_SIZE))
            addVertex(PointGeometry(point.x - DIRT_SIZE, point.y + DIRT_SIZE))
            build()
        }
    }

    /**
     * runBlocking holds the calling thread until the mesh is built, even when called from the
     * suspending initMaterial.
     */
    fun prepareMesh(): MeshData {
        return runBlocking {
            MeshBuilder.buildPolygonMesh(geometry as PolygonGeometry)
        }
    }
}
