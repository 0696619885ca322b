package com.ixvetix.maps.renderer.util

import android.content.Context
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.ixvetix.maps.renderer.material.FillMaterial
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object MaterialBuilder {
    val materialJob: CompletableJob = Job()

    var currentMaterial: Material? = null
    var materialReadyListener: (() -> Unit)? = null

    fun buildFillMaterial(context: Context, color: Color) {
        val materialBuilder = FillMaterial.Builder(context)
        materialBuilder.fillColor = color
        // Completes asynchronously; when builds overlap, whichever finishes last sets
        // currentMaterial. Each build calls the listener registered when it started.
        val listener = materialReadyListener
        materialBuilder.build().thenAccept {
            currentMaterial = it?.material
            // Runs only after currentMaterial is assigned, so the listener can read it.
            listener?.invoke()
        }
    }
}
