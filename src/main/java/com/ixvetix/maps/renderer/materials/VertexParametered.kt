package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Vertex

/**
 * Take parameters at vertex [index] that get added to [builder].
 * If these parameter values change after the vertex has been built with this implementer, [onVertexInfoChanged] should be invoked so that
 * the vertex can be rebuilt with the latest data.
 */
interface VertexParametered {
    /**
     * Built vertices keep the values they were built with. After a parameter change the
     * implementer calls this so the owner rebuilds them.
     */
    var onVertexInfoChanged: (() -> Unit)?
    /**
     * Add parameters to [builder] that are required by the shader at vertex [index].
     * @return the builder with its parameters set.
     */
    fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder
}
