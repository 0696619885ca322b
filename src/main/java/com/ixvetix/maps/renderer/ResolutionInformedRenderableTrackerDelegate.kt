package com.ixvetix.maps.renderer

import com.ixvetix.maps.renderer.api.ResolutionInformed

/**
 * Receives notifications about newly added resolution-informed renderable objects.
 */
interface ResolutionInformedRenderableTrackerDelegate {

    /**
     * Notifies that a new resolution-informed renderable object has been added.
     *
     * @param renderable the added renderable object.
     */
    fun didAddResolutionInformedRenderable(renderable: ResolutionInformed)
}
