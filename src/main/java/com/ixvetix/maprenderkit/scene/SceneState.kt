/*
 * Holds everything one render pass draws: the background style, the camera state, and the
 * renderables, which are drawn in list order.
 */
package com.ixvetix.maprenderkit.scene

import com.ixvetix.maprenderkit.camera.state.CameraState
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.styling.ColorSet

data class SceneState(
    val id: String,
    var style: Style = Style(),
    var camera: CameraState = CameraState(),
    var renderables: List<Renderable<*>> = arrayListOf()
) {

    /**
     * A null backgroundColor leaves the canvas unfilled.
     */
    data class Style(var backgroundColor: ColorSet? = null)
}
