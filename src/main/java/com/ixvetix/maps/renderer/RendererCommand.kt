/*
 * Closed set of renderer instructions, so a when over it can be exhaustive: load or reload a scene
 * with a theme, apply an update, or unload.
 */
package com.ixvetix.maps.renderer

import com.ixvetix.maps.domain.Scene
import com.ixvetix.maps.domain.SceneUpdate
import com.ixvetix.maps.domain.Theme

sealed class RendererCommand {

    data class LoadScene(val scene: Scene, val theme: Theme) : RendererCommand()
    data class ReloadScene(val scene: Scene, val theme: Theme): RendererCommand()
    data class UpdateScene(val updateData: SceneUpdate): RendererCommand()

    object UnloadScene : RendererCommand()
}
