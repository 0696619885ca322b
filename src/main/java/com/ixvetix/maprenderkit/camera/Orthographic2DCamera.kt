/*
 * Implements the camera with Android Matrix objects, deriving every matrix once in init from the
 * given camera state. A world point goes through the view matrix and then the projection into
 * normalized -1..1 coordinates, which are scaled to pixels with y flipped. screenToWorld runs the
 * inverted chain, and both size methods are built on the point conversions.
 */
package com.ixvetix.maprenderkit.camera

import android.graphics.Matrix
import com.ixvetix.maprenderkit.camera.state.CameraState
import com.ixvetix.maprenderkit.camera.state.cameraMatrix2D
import com.ixvetix.maprenderkit.camera.state.orthographicProjectionMatrix2D
import com.ixvetix.maprenderkit.camera.state.rotate2D
import com.ixvetix.maprenderkit.camera.state.scale2D
import com.ixvetix.maprenderkit.camera.state.translate2D
import com.ixvetix.maprenderkit.camera.state.viewMatrix2D
import com.ixvetix.maprenderkit.geometry.Position
import kotlin.math.sqrt

class Orthographic2DCamera(viewportWidth: Double, viewportHeight: Double, cameraState: CameraState): Camera<Matrix> {

    override lateinit var cameraMatrix: Matrix
    override lateinit var viewMatrix: Matrix
    override lateinit var projectionMatrix: Matrix
    override lateinit var translate: Matrix
    override lateinit var rotate: Matrix
    override lateinit var scale: Matrix

    override var viewportWidth: Double = 0.0
    override var viewportHeight: Double = 0.0
    override var aspectRatio: Double = 0.0
    override lateinit var cameraState: CameraState

    init {
        this.viewportWidth = viewportWidth
        this.viewportHeight = viewportHeight
        this.cameraState = cameraState
        this.viewMatrix = this.cameraState.viewMatrix2D()
        this.cameraMatrix = this.cameraState.cameraMatrix2D()
        this.translate = this.cameraState.translate2D()
        this.rotate = this.cameraState.rotate2D()
        this.scale = this.cameraState.scale2D()

        // A zero height gives an infinite or NaN ratio under Double division rather than an
        // exception.
        this.aspectRatio = viewportWidth / viewportHeight
        this.projectionMatrix = this.cameraState.orthographicProjectionMatrix2D(aspectRatio)
    }

    override fun worldToScreen(x: Double, y: Double): Position {
        val values = floatArrayOf(x.toFloat(), y.toFloat())

        var m = Matrix()
        // postConcat applies viewMatrix first and projectionMatrix second.
        m.postConcat(viewMatrix)
        m.postConcat(projectionMatrix)

        val outputs = floatArrayOf(0f, 0f)
        m.mapPoints(outputs, values)

        // With width 800, an outputs[0] of 0 gives x 400, and an outputs[1] of 1 gives y 0, the
        // top edge.
        return Position(
            x = (outputs[0] + 1.0) / 2.0 * viewportWidth,
            y = (1.0 - outputs[1]) / 2.0 * viewportHeight
        )
    }

    override fun screenToWorld(x: Double, y: Double): Position {

        // Reverses the worldToScreen scaling: with width 800, x 400 gives 0, and y 0 gives 1 for
        // any height.
        var values = floatArrayOf(
            (x * 2.0 / viewportWidth - 1.0).toFloat(),
            (1 - y * 2.0 / viewportHeight).toFloat()
        )

        var m = Matrix()
        m.postConcat(viewMatrix)
        m.postConcat(projectionMatrix)

        var inverse = Matrix()
        m.invert(inverse)

        val outputs = floatArrayOf(0f, 0f)
        inverse.mapPoints(outputs, values)

        return Position(
            x = outputs[0].toDouble(),
            y = outputs[1].toDouble()
        )
    }

    override fun worldToScreenSize(width: Double, height: Double): Size {
        // Translation cancels out because the corner and the origin are both projected and only
        // their absolute differences are kept.
        val p0Screen = worldToScreen(width, height)
        val p1Screen = worldToScreen(0.0, 0.0)
        return Size(
            width = Math.abs(p0Screen.x - p1Screen.x),
            height = Math.abs(p0Screen.y - p1Screen.y)
        )
    }

    override fun screenToWorldSize(width: Double, height: Double): Size {
        val p0World = screenToWorld(0.0, 0.0)
        // The world length of one screen pixel is taken from two points one pixel apart
        // vertically. Width and height are both scaled by it.
        val p1World = screenToWorld(0.0, 1.0)
        val diffX = Math.abs(p1World.x - p0World.x)
        val diffY = Math.abs(p1World.y - p0World.y)
        val distance = sqrt(diffX * diffX + diffY * diffY)
        return Size(width * distance, height * distance)
    }
}
