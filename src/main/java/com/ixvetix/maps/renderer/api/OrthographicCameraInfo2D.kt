package com.ixvetix.maps.renderer.api

/**
 * Represents the state of the camera.
 *
 * @property defaultState The default state of the camera.
 * @property currentState The current state of the camera.
 */
data class OrthographicCameraInfo2D(
    var defaultState: CameraState,
    var currentState: CameraState
)
