package com.ixvetix.maps.renderer.api

import com.google.ar.sceneform.math.Vector3

/**
 * Describes renderers that define a center position within themselves.
 */
interface CenterDefining : Renderable {

    /**
     * Whether this renderer prefers its center inside the viewport.
     */
    val prefersCenterInViewPort: Boolean

    /**
     * Defines the center of the renderer.
     */
    fun center(): Vector3
}
