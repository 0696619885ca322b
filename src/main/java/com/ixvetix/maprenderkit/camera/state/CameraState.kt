/*
 * Mutable camera pose, zoom and projection bounds; the defaults give an unrotated camera at the
 * origin with unit zoom.
 */
package com.ixvetix.maprenderkit.camera.state

import com.ixvetix.maprenderkit.geometry.Position

data class CameraState(
    var position: Position = Position(0.0, 0.0),
    var orientation: Double = 0.0,
    var zoom: Double = 1.0,
    var projectionBounds: ProjectionBounds = ProjectionBounds(-1.0, 1.0, 1.0, -1.0)
)
