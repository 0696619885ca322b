/*
 * Loads a fixed set of shader materials from raw resources once, then hands out per-caller copies
 * keyed by MaterialType. setup must finish before materialFor is called. materialFor checks
 * setupComplete and otherwise throws IllegalArgumentException. The cached materials act as
 * templates, and only copies of them leave this object.
 */
package com.ixvetix.maps.renderer.materials

import android.content.Context
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.ixvetix.common.logging.Log
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.buildAsync

/**
 * A global singleton class for creating materials for polygon and polyline drawing.
 * Materials should be modified via the functions provided in MaterialUtils.kt
 */
object MaterialFactory {
    /**
     * Template materials are assigned only by setup, and materialFor reads them only once
     * setupComplete is true.
     */
    private lateinit var unlitMaterial: Material
    private lateinit var doorDashingMaterial: Material
    private lateinit var kozBorderMaterial: Material
    private lateinit var gridlineMaterial: Material
    private lateinit var zoneHashingMaterial: Material
    private lateinit var zoomInvariantClosedLineMaterial: Material
    private lateinit var floorTypeCarpet: Material

    /**
     * Fallback color with RGBA 1, 0, 1, 1, used as the starting color by the wrapped materials.
     */
    val defaultMaterialColor = Color(1f, 0f, 1f, 1f)

    /**
     * Becomes true only after all seven loads in setup return; if any load throws, it stays false.
     */
    var setupComplete = false
        private set

    /**
     * Loads run one after another, each suspending until its material is ready; calling setup
     * again reloads every template.
     */
    suspend fun setup(context: Context) {
        Log.d("MaterialFactory", "Setting up materials")

        unlitMaterial = createMaterial(context, R.raw.unlit_transparent_swatch)
        doorDashingMaterial = createMaterial(context, R.raw.door_dash)
        kozBorderMaterial = createMaterial(context, R.raw.koz_border)
        gridlineMaterial = createMaterial(context, R.raw.gridline)
        zoneHashingMaterial = createMaterial(context, R.raw.zone_hashing)
        zoomInvariantClosedLineMaterial = createMaterial(context, R.raw.zoom_invariant_closed_line)
        floorTypeCarpet = createMaterial(context, R.raw.floor_type_carpet)

        setupComplete = true
        Log.d("MaterialFactory", "Setup complete")
    }

    private suspend fun createMaterial(context: Context, resourceId: Int): Material {
        // The renderable is built from the raw resource through buildAsync, and only its material
        // is kept.
        return buildAsync(ModelRenderable.builder().setSource(context, resourceId)).material
    }

    fun materialFor(type: MaterialType): Material {
        require(setupComplete) { "Attempting to get material before the MaterialFactory is setup" }
        val material = when (type) {
            MaterialType.UNLIT -> unlitMaterial

            MaterialType.DOOR_DASHING -> doorDashingMaterial

            MaterialType.KOZ_BORDER -> kozBorderMaterial

            MaterialType.GRIDLINE -> gridlineMaterial

            MaterialType.ZONE_HASHING -> zoneHashingMaterial

            MaterialType.ZOOM_INVARIANT_CLOSED_LINE -> zoomInvariantClosedLineMaterial

            MaterialType.FLOOR_TYPE_CARPET -> floorTypeCarpet
        }

        // Returning a copy lets each caller set its own parameters, such as colors, without
        // changing the shared template or other users.
        return material.makeCopy()
    }

    enum class MaterialType {
        UNLIT,
        DOOR_DASHING,
        KOZ_BORDER,
        GRIDLINE,
        ZONE_HASHING,
        ZOOM_INVARIANT_CLOSED_LINE,
        FLOOR_TYPE_CARPET,
    }
}
