/*
 * Builds a Renderable for a scene object by passing the context and the object straight to
 * SceneFormRenderableFactory, which does all the work.
 */
package com.ixvetix.maps.renderer

import android.content.Context

import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.sceneform.SceneFormRenderableFactory

/**
 * Factory for generating renderables
 */
object RenderableFactory {

    fun renderable (context: Context, sceneObject: SceneObject): Renderable {
        return SceneFormRenderableFactory.renderable(context, sceneObject)
    }
}
