package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.util.BoundingCircle

/**
 * Every renderer capability interface in this package extends this base type.
 */
interface Renderable {

    /**
     * Defines an identifier that uniquely identifies this renderer within a scene.
     */
    val id: String

    /**
     * Defines the bounding circle for the renderer.
     *
     * NOTE not all [Renderables][Renderable] need a bounding circle defined, it is only an
     * optimization.
     */
    fun boundingCircle(): BoundingCircle?
}
