/*
 * Gives a node a renderable asynchronously and hangs it under a parent node, with three overloads:
 * one builds a model from a definition, one inflates a view from a layout resource, and one uses a
 * renderable already built. Each launches a coroutine on the main dispatcher and detaches the node
 * from any current parent. It then sets the renderable with shadow casting and receiving turned
 * off, adds the node to the given parent, and finally calls the optional completion.
 */
package com.ixvetix.maps.renderer.renderables

import android.content.Context
import android.view.View
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.RenderableDefinition
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixvetix.maps.util.buildAsync
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun Node.configureNodeAsync(parent: Node, renderableDefinition: RenderableDefinition, completion: ((Renderable) -> Unit)? = null) {
    MainScope().launch {
        val node = this@configureNodeAsync
        node.parent?.removeChild(node)
        val builder = ModelRenderable.builder().setSource(renderableDefinition)
        // The coroutine waits here for the built renderable, so the node stays detached until it
        // is ready.
        val renderable = builder.buildAsync()
        renderable.isShadowCaster = false
        renderable.isShadowReceiver = false
        node.renderable = renderable
        parent.addChild(node)

        // The completion runs only after the node has been attached to the parent.
        completion?.invoke(renderable)
    }
}

fun Node.configureNodeAsync(parent: Node, resourceId: Int, context: Context, completion: ((ViewRenderable, View) -> Unit)? = null) {
    MainScope().launch {
        val node = this@configureNodeAsync
        node.parent?.removeChild(node)
        val builder = ViewRenderable.builder().setView(context, resourceId)
        val renderable = builder.buildAsync()
        renderable.isShadowCaster = false
        renderable.isShadowReceiver = false
        node.renderable = renderable
        parent.addChild(node)

        completion?.invoke(renderable, renderable.view)
    }
}

fun Node.configureNodeAsync(parent: Node, renderable: Renderable, completion: (() -> Unit)? = null) {
    MainScope().launch {
        val node = this@configureNodeAsync
        node.parent?.removeChild(node)
        renderable.isShadowCaster = false
        renderable.isShadowReceiver = false
        node.setRenderable(renderable)
        parent.addChild(node)

        completion?.invoke()
    }
}
