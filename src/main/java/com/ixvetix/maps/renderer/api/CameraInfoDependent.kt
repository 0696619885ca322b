package com.ixvetix.maps.renderer.api

/**
 * Describes renderers whose operations are affected by [OrthographicCameraInfo2D].
 */
interface CameraInfoDependent : Renderable {

    /**
     * Handles updates to the [OrthographicCameraInfo2D].
     */
    fun handleCameraInfoChanged(cameraInfo: OrthographicCameraInfo2D)
}
