/*
 * Receives changes in what the camera can do (reset, rotate, zoom in and out) and in the scale
 * factor.
 */
package com.ixvetix.maps.renderer.sceneform

interface SceneCameraDelegate {
  fun handleCanResetChange(canReset: Boolean)
  fun handleCanRotate(canRotate: Boolean)
  fun handleCanZoomInChange(canZoomIn: Boolean)
  fun handleCanZoomOutChange(canZoomOut: Boolean)
  fun handleScaleFactorChange(scale: Float)
}
