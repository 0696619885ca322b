package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.domain.Geometry

/**
 * Describes renderers whose visible bounds adjust as `orientation` changes.
 */
interface BoundsDefining : Renderable {

    /**
     * Returns an oriented bounding box around this renderable's region of the scene.
     */
    fun boundingBox(orientation: Double): Geometry.BoundingBox?

    /**
     * Returns the center of the bounding box.
     */
    fun boundingCenter(orientation: Double): Geometry.Point?
}
