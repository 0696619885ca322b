/*
 * Builds android.graphics.Matrix transforms from a CameraState. The camera matrix applies zoom,
 * then rotation, then translation to a point, and the view matrix is its inverse, which maps world
 * coordinates into camera space. The orthographic projection centres the projection bounds on the
 * origin, and ortho then widens one axis so the bounds fit the given aspect ratio.
 */
package com.ixvetix.maprenderkit.camera.state

import android.graphics.Matrix

fun CameraState.viewMatrix2D(): Matrix {
    val matrix = Matrix()
    // A zoom of 0 makes the camera matrix singular, so invert returns false and the result stays
    // the identity.
    cameraMatrix2D().invert(matrix)
    return matrix
}

fun CameraState.cameraMatrix2D(): Matrix {
    val matrix = Matrix()
    matrix.postConcat(scale2D())
    matrix.postConcat(rotate2D())
    matrix.postConcat(translate2D())
    return matrix
}

fun CameraState.translate2D(): Matrix {
    val matrix = Matrix()
    matrix.postTranslate(position.x.toFloat(), position.y.toFloat())
    return matrix
}

fun CameraState.rotate2D(): Matrix {
    val matrix = Matrix()
    // orientation is in radians, but Matrix.postRotate expects degrees.
    matrix.postRotate((orientation * 180 / Math.PI).toFloat())
    return matrix
}

fun CameraState.scale2D(): Matrix {
    val matrix = Matrix()
    matrix.postScale(zoom.toFloat(), zoom.toFloat())
    return matrix
}

fun CameraState.orthographicProjectionMatrix2D(
    aspectRatio: Double,
    near: Double = 0.1,
    far: Double = 100.0
): Matrix = ortho(
    aspectRatio,
    -projectionBounds.width() / 2,
    projectionBounds.width() / 2,
    -projectionBounds.height() / 2,
    projectionBounds.height() / 2,
    near,
    far
)

fun CameraState.ortho(
    aspectRatio: Double,
    left: Double,
    right: Double,
    bottom: Double,
    top: Double,
    near: Double,
    far: Double
): Matrix {
    // get the width/height ratio
    val width = right - left
    val height = top - bottom
    val m = width / height
    var xScaleFactor = 1.0
    // A yScaleFactor below 1 means the bounds are narrower than the viewport, so the x axis is
    // widened instead; for example, 2x2 bounds at aspect 2 give xScaleFactor 2 and yScaleFactor 1.
    var yScaleFactor = m / aspectRatio

    if (yScaleFactor < 1.0) {
        xScaleFactor = aspectRatio / m
        yScaleFactor = 1.0
    }

    // Now we need to scale width/height to match xScaleFactor/yScaleFactor.
    val scaleWidth = width * xScaleFactor
    val scaleHeight = height * yScaleFactor

    // get translation
    val translateDx = (right + left) / width * xScaleFactor
    val translateDy = (top + bottom) / height * yScaleFactor

    val matrix = Matrix()
    matrix.postTranslate(translateDx.toFloat(), translateDy.toFloat())
    matrix.postScale((2 / scaleWidth).toFloat(), (2 / scaleHeight).toFloat())

    return matrix
}
