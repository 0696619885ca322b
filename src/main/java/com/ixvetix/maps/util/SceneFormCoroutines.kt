/*
 * Wraps Sceneform builders as suspend functions: each calls build() on the main dispatcher, then a
 * handle callback on the returned future completes a CompletableDeferred with the result or error,
 * which the caller awaits.
 */
package com.ixvetix.maps.util

import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Texture
import com.google.ar.sceneform.rendering.ViewRenderable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds on the main thread, then suspends until the resulting future completes.
suspend fun ModelRenderable.Builder.buildAsync(): ModelRenderable {
  // Filled by the handle callback below, so the future's outcome can be awaited by suspending
  // instead of blocking.
  val completable = CompletableDeferred<ModelRenderable>()

  withContext(Dispatchers.Main) {
    build()
  }.handle { modelRenderable, throwable ->
    if (throwable != null) {
      completable.completeExceptionally(throwable)
    } else {
      completable.complete(modelRenderable)
    }
  }

  // Rethrows the build error; cancelling the caller stops only this wait, not the build itself.
  return completable.await()
}

/**
 * Same bridge as the model builder, for view renderables.
 */
suspend fun ViewRenderable.Builder.buildAsync(): ViewRenderable {
  val completable = CompletableDeferred<ViewRenderable>()

  withContext(Dispatchers.Main) {
    build()
  }.handle { viewRenderable, throwable ->
    if (throwable != null) {
      completable.completeExceptionally(throwable)
    } else {
      completable.complete(viewRenderable)
    }
  }

  return completable.await()
}

/**
 * Same bridge, for textures.
 */
suspend fun Texture.Builder.buildAsync(): Texture {
  val completable = CompletableDeferred<Texture>()

  withContext(Dispatchers.Main) {
    build()
  }.handle { texture, throwable ->
    if (throwable != null) {
      completable.completeExceptionally(throwable)
    } else {
      completable.complete(texture)
    }
  }

  return completable.await()
}
