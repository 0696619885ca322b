/*
 * Returns the viewport frame as an android.graphics.Rect when asked.
 */
package com.ixvetix.maps.renderer.sceneform

import android.graphics.Rect

interface SceneCameraViewFrameProvider {
  fun viewportFrame(): Rect
}
