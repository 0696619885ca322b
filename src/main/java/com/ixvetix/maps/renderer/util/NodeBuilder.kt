/*
 * Turns each object of a map layer into a Sceneform renderable. Its polygon is parsed, and its
 * mesh is built on Dispatchers.Default while the caller waits. A white fill material is then
 * requested from MaterialBuilder, and its ready callback passes the mesh and material to
 * RenderableBuilder.
 */
package com.ixvetix.maps.renderer.util

import android.content.Context

import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Layer
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Scheme
import com.ixvetix.maps.renderer.geometry.SpatialGeometry

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object NodeBuilder {

    /**
     * Parent job for every mesh build; once cancelled, the withContext call in buildRegionNode
     * fails with CancellationException.
     */
    val nodeJob: CompletableJob = Job()

    @Throws(InterruptedException::class)
    fun buildRegionNodes(
        context: Context,
        sceneView: Scene,
        layer: Layer,
        scheme: Scheme
    ) {
        layer.objects.forEach { sceneObject ->
            buildRegionNode(context, sceneObject, scheme, sceneView)
        }
    }

    @Throws(InterruptedException::class)
    fun buildRegionNode(
        context: Context,
        region: SceneObject,
        scheme: Scheme,
        sceneView: Scene
    ) {
        // Every object must carry a Geometry.Polygon; any other geometry fails here with
        // ClassCastException.
        val poly = GeometryParser.parsePolygon(region.geometry as Geometry.Polygon)
        val meshData = runBlocking {
            withContext(Dispatchers.Default + nodeJob) {
                MeshBuilder.buildPolygonMesh(poly)
            }
        }
        // The callback is stored before the material build starts. Because it is a single property
        // on MaterialBuilder, each region replaces the one set before it.
        MaterialBuilder.materialReadyListener = {
            materialReady(MaterialBuilder.currentMaterial, poly, meshData, sceneView)
        }
        MaterialBuilder.buildFillMaterial(context, Color(1f, 1f, 1f, 1f))
    }

    /**
     * mat must be non-null when the callback fires; a null throws NullPointerException at the !!
     * operator.
     */
    fun materialReady(
        mat: Material?,
        geo: SpatialGeometry,
        mesh: MeshData,
        sceneView: Scene
    ): Unit {
        //1. Render the mesh
        RenderableBuilder.buildRenderable(mesh, mat!!)
    }


}
