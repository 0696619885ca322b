/*
 * Declares a 2D map camera that is generic over its matrix type. It holds the view, projection and
 * transform matrices with the viewport size and state, and converts points and sizes between world
 * and screen coordinates in both directions.
 */
package com.ixvetix.maprenderkit.camera

import com.ixvetix.maprenderkit.camera.state.CameraState
import com.ixvetix.maprenderkit.geometry.Position

interface Camera<MatrixType> {

    // Matrices
    var cameraMatrix: MatrixType
    var viewMatrix: MatrixType
    var projectionMatrix: MatrixType
    var translate: MatrixType
    var rotate: MatrixType
    var scale: MatrixType

    // Properties
    var viewportWidth: Double
    var viewportHeight: Double
    var aspectRatio: Double
    var cameraState: CameraState

    // Methods
    fun worldToScreen(x: Double, y: Double): Position
    fun screenToWorld(x: Double, y: Double): Position

    fun worldToScreenSize(width: Double, height: Double): Size
    fun screenToWorldSize(width: Double, height: Double): Size
}
