package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color

/**
 * A [WrappedMaterial] for the hashed mask material. Required properties:
 * - hashSpacing: The spacing between line segments
 * - hashThickness: Thickness of the line segments
 * - hashColor: Default color of the material
 * - defaultScaleFactor: Default scale factor of the hashing
 */
class ZoneHashingMaterial : WrappedMaterial() {
    override val material = MaterialFactory.materialFor(MaterialFactory.MaterialType.ZONE_HASHING)

    var hashColor: Color = MaterialFactory.defaultMaterialColor
        set(value) {
            field = value
            dirtyInfo = true
        }

    var hashThickness: Float = 1f
        set(value) {
            field = value
            // Spacing follows thickness: thickness 2 gives spacing 10. Until thickness is
            // assigned, spacing stays 1.
            hashSpacing = value * spaceToLineRatio
            dirtyInfo = true
        }

    // The default heuristic is to have the spaces between the lines be `spaceToLineRatio` times larger
    // than the lines themselves.
    private var hashSpacing: Float = 1f
        set(value) {
            field = value
            dirtyInfo = true
        }

    var defaultScaleFactor: Float = 1f
        set(value) {
            field = value
            dirtyInfo = true
        }

    companion object {
        // Ratio of hash spacing to hash thickness
        const val spaceToLineRatio = 5f
    }

    /**
     * Starts true so the first updateMaterialData pushes all four parameters, even if none were
     * set.
     */
    private var dirtyInfo = true

    fun updateMaterialData() {
        // Setters only mark data dirty. Values reach the material only through this call, and
        // repeated calls without changes do nothing.
        if (!dirtyInfo) return
        dirtyInfo = false

        material.setUnlitColor("hashColor", hashColor)
        material.setFloat("hashSpacing", hashSpacing)
        material.setFloat("hashThickness", hashThickness)
        material.setFloat("defaultScaleFactor", defaultScaleFactor)
    }
}
