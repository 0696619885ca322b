package com.ixvetix.maps.renderer.api

/**
 * Describes renderers which have text that can be updated.
 */
interface TextUpdatable : Renderable {

    /**
     * Updates the displayed text.
     */
    fun setText(text: String)


    /**
     * Sets the text based on the passed [textResourceId]
     */
    fun setTextResourceId(textResourceId: String)
}
