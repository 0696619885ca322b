package com.ixvetix.maps.renderer.api

import com.google.ar.sceneform.math.Vector3

/**
 * Describes renderers that support hit-testing with their custom hit shape.
 */
interface ComplexCollidable : Renderable {

    /**
     * Decides whether or not a point in the scene collides with this renderer.
     */
    fun doesCollide(point: Vector3): Boolean
}
