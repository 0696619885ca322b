package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.domain.Style

/**
 * Describes renderers that support arbitrary styling.
 */
interface Stylable : Renderable {

    /**
     * A plain string that is not typed as ThemeType or SceneObjectType.
     */
    val stylableType: String

    fun update(style: Style)

    fun setVisible(visible: Boolean)
}
