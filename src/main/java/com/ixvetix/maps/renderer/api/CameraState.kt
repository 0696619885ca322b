package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.domain.Position

/**
 * Represents the state of the camera.
 *
 * @property position Represents the location of the camera.
 * @property orientation Represents the orientation of the camera.
 * @property degrees Represents the orientation of the camera in degrees.
 * @property scale The camera zoom level.
 */
data class CameraState(
    val orientation: Float,
    val position: Position,
    val scale: Float,
    val degrees: Float
)
