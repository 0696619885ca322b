package com.ixvetix.maps.util

import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture

suspend fun buildAsync(builder: ModelRenderable.Builder): ModelRenderable = builder.buildAsync()

suspend fun buildAsync(builder: Texture.Builder): Texture = builder.buildAsync()

suspend fun buildAsync(builder: com.google.ar.sceneform.rendering.ViewRenderable.Builder) = builder.buildAsync()
