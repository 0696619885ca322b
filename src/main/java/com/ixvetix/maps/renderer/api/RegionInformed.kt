package com.ixvetix.maps.renderer.api

import com.ixvetix.maps.domain.Geometry

/**
 * Describes renderers that consume region data
 */
interface RegionInformed : Renderable {

    /**
     * Passes in the region information
     */
    fun setRegionInfo(regionInfo: List<Pair<String, Geometry.Polygon>>)

    /**
     * Applies any updates since region information was last passed.
     */
    fun applyRegionUpdates()
}
