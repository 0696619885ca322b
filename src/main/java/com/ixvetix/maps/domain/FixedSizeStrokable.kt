/*
 * Declares a single operation that turns a shape into a Sceneform RenderableDefinition, stroked
 * with the given width, placement, miter limit, join, cap and material.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.RenderableDefinition

interface FixedSizeStrokable {
    fun strokedRenderableDefinition(
        strokeWidth: Float,
        strokePosition: StrokePosition,
        miterLimit: Float,
        joinStyle: JoinStyle,
        capStyle: CapStyle,
        material: Material
    ): RenderableDefinition
}
