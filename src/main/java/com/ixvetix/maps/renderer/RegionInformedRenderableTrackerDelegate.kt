package com.ixvetix.maps.renderer

import com.ixvetix.maps.renderer.api.RegionInformed

/**
 * Delegate notified by the [RenderableTracker] when a region-informed renderable is added.
 */
interface RegionInformedRenderableTrackerDelegate {

    /**
     * Notifies the delegate that a renderable has been added.
     *
     * @param renderable the renderable that was added.
     */
    fun didAddRegionInformedRenderable(renderable: RegionInformed)
}
