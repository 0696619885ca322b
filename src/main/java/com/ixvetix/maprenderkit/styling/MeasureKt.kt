/*
 * Turns a Measure into screen points. World units go through the camera and are then divided by
 * the display scale. For example, a width of 40 at scale 2 gives 20.
 */
package com.ixvetix.maprenderkit.styling

import android.graphics.Matrix
import com.ixvetix.maprenderkit.camera.Camera

fun Measure.screenSize(camera: Camera<Matrix>, displayScale: Double) =
    when (this) {
        is Measure.Screen -> points
        is Measure.World  -> {
            val size = camera.worldToScreenSize(units, 0.0)
            size.width / displayScale
        }
    }

/**
 * Gives Java callers a plain static function named screenSizeOf.
 */
@JvmName("screenSizeOf")
fun screenSize(measure: Measure, camera: Camera<Matrix>, displayScale: Double) = measure.screenSize(camera, displayScale)
