/*
 * A base renderer holding the scene, the interface style and the display scale, whose three open
 * hooks do nothing unless overridden.
 */
package com.ixvetix.maprenderkit.renderers

import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.InterfaceStyle

abstract class Renderer {
  var sceneState: SceneState? = null
  var interfaceStyle: InterfaceStyle = InterfaceStyle.LIGHT
  var displayScale: Double? = null

  open fun render() {

  }

  open fun updateSceneState() {

  }

  open fun handleInput() {

  }
}
