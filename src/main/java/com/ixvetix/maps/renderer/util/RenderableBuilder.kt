/*
 * Builds a Sceneform ModelRenderable from a MeshData and a material on the main dispatcher,
 * blocking the caller until the renderable exists.
 */
package com.ixvetix.maps.renderer.util

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.RenderableDefinition

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object RenderableBuilder {
    /**
     * Parent job of every build; once it is cancelled, buildRenderable throws
     * CancellationException.
     */
    val buildJob: CompletableJob = Job()

    fun buildRenderable(
        meshData: MeshData,
        material: Material
    ): ModelRenderable {

        return runBlocking {
            withContext(Dispatchers.Main.immediate + buildJob) {
                // One submesh holds all the triangle indices, so they index straight into the full
                // vertex list set below.
                val submesh = RenderableDefinition.Submesh.builder()
                    .setTriangleIndices(meshData.triangleIndices)
                    .setMaterial(material)
                    .build()

                val renderableDefinition = RenderableDefinition.builder()
                    .setVertices(meshData.meshVertices)
                    .setSubmeshes(listOf(submesh))
                    .build()

                // get() blocks until the renderable future completes and rethrows a build failure
                // as an ExecutionException.
                ModelRenderable.builder()
                    .setSource(renderableDefinition)
                    .build()
                    .get()
            }
        }
    }
}
