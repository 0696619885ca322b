package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Material

/**
 * A wrapper for a SceneForm [Material], and all required information for the shader to properly render/behave.
 * For a given mesh, the user should build the vertices/submeshes with their appropriate vertex parameters,
 * i.e. UV or custom variables, that match the shader used.
 */
abstract class WrappedMaterial {
    /**
     * The material that will be used to define a submesh.
     */
    abstract val material: Material
}
