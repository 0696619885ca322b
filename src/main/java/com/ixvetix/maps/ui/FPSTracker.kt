/*
 * Estimates frames per second from Sceneform frame times. The first non-null frame only starts the
 * clock; after that, frames are counted, and each 0.25 s window turns the count into currentFps.
 */
package com.ixvetix.maps.ui

import com.google.ar.sceneform.FrameTime

class FPSTracker {
  var currentFps = 0
  private val fpsMeasurePeriod = 0.25
  private var fpsNextPeriod: Double = 0.0
  private var setup: Boolean = false
  private var fpsAccumulator = 0

  fun start(frameTime: FrameTime) {
    fpsNextPeriod = frameTime.startSeconds + fpsMeasurePeriod
    setup = true
  }

  fun update(frameTime: FrameTime?) {
    frameTime?.also { ft ->
      if (!setup) return start(ft)

      ++fpsAccumulator
      if (ft.startSeconds > fpsNextPeriod) {
        // For example, 15 frames in one window gives 60.
        currentFps = (fpsAccumulator / fpsMeasurePeriod).toInt()

        fpsAccumulator = 0
        fpsNextPeriod += fpsMeasurePeriod
      }
    }
  }

}
