/*
 * Contract for a renderable's state: a type label plus mutable geometry tied to one Geometry
 * subtype.
 */
package com.ixvetix.maprenderkit.renderables

import com.ixvetix.maprenderkit.geometry.Geometry

interface RenderableState<GeometryType : Geometry> {

    val type: String

    var geometry: GeometryType

}
