package com.ixvetix.maps.renderer.sceneform

import android.graphics.Rect

/**
 * Supplies the rectangle the camera uses as its viewport.
 */
internal interface SceneCameraViewFrameProvider {
  fun viewportFrame(): Rect
}
