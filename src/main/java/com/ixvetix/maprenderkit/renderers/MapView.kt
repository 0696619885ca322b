/*
 * An abstract Android View that holds a scene state and a renderer, and leaves redrawing to
 * subclasses through rerender. Redrawing happens when the scene is assigned or when the light or
 * dark mode changes, and the helpers read density and night mode.
 */
package com.ixvetix.maprenderkit.renderers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.ixvetix.maprenderkit.scene.SceneState
import com.ixvetix.maprenderkit.styling.InterfaceStyle

abstract class MapView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
  protected abstract val renderer: Renderer

  /**
   * Every assignment triggers rerender, including null or the same value.
   */
  var sceneState: SceneState? = null
    set(newSceneState) {
      field = newSceneState
      rerender()
    }

  abstract fun rerender()

  override fun onConfigurationChanged(newConfig: Configuration) {
    val interfaceStyle = detectInterfaceStyle(newConfig)
    // Only a change between light and dark updates the renderer and redraws.
    if (renderer.interfaceStyle != interfaceStyle) {
      renderer.interfaceStyle = interfaceStyle
      rerender()
    }
  }

  protected fun detectDisplayScale(): Double = context.resources.displayMetrics.density.toDouble()

  protected fun detectInterfaceStyle(config: Configuration): InterfaceStyle {
    // From API 30 on, the flag is read directly, while older versions mask the night bits out of
    // uiMode.
    val night = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      config.isNightModeActive
    else
      (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return if (night)
      InterfaceStyle.DARK
    else
      InterfaceStyle.LIGHT
  }
}
