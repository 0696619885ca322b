package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.domain.Position

/**
 * An interface for renderers whose position changes.
 */
interface Repositionable : Renderable {

    /**
     * Repositions the renderer to [newPosition].
     */
    fun reposition(newPosition: Position)

    /**
     * Moves the renderer by [dx] and [dy].
     */
    fun translate(dx: Double, dy: Double)
}
