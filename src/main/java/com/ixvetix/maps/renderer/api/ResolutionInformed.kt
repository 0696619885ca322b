package com.ixvetix.maps.renderer.api

/**
 * Describes renderers that consume the view resolution
 */
interface ResolutionInformed : Renderable {

    /**
     * Used to inform the renderer at what resolution to draw in meters
     */
    fun setResolution(resolutionMeters: Double)
}
