package com.ixvetix.maps.renderer.api

/**
 * Describes renderers whose orientation can change
 */
interface Orientable : Renderable {

    /**
     * The angle is in radians, unlike CameraState.degrees.
     */
    fun orient(orientationRadians: Double)
}
