/*
 * Base type for strategies that turn a LineString into mesh data.
 */
package com.ixvetix.maps.domain

import com.ixvetix.maps.renderer.util.MeshData

abstract class Expander {
    abstract fun meshDataFor(lineString: Geometry.LineString): MeshData
}
