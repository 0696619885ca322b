package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color

/**
 * A [WrappedMaterial] for the default 'unlit' renderable material. The [color]
 * property will be set as the material's color.
 */
class UnlitMaterial : WrappedMaterial() {
    /**
     * Each instance gets its own copy from the factory, so it can only be built after setup.
     */
    override val material = MaterialFactory.materialFor(MaterialFactory.MaterialType.UNLIT)

    var color: Color = MaterialFactory.defaultMaterialColor
        set(value) {
            // Skips the material update when the color is unchanged.
            if (field != value) {
                field = value
                material.setUnlitColor("color", value)
            }
        }
}
