/*
 * Base for nodes drawn from a SceneObject. It takes the node id from that object and reports
 * BoundingCircle.INVALID as bounds unless a subclass overrides it.
 */
package com.ixvetix.maps.renderer.node.base

import android.content.Context
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.util.BoundingCircle

abstract class RenderableNode(override val context: Context, open val sceneObject: SceneObject) : SceneNode(context), Renderable {
    override val id: String
        get() = sceneObject.id

    override fun boundingCircle(): BoundingCircle {
        return BoundingCircle.INVALID
    }
}
