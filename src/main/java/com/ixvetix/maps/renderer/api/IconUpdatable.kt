package com.ixvetix.maps.renderer.api

/**
 * Describes renderers which support updating the icon.
 */
interface IconUpdatable : Renderable {

    /**
     * Updates the icon
     */
    fun setIcon(text: String)
}
