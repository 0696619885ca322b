/*
 * Holds the inputs of the gridline shader in three groups: resolution, scales and colors. Each
 * group has a dirty flag. Every setter marks its group dirty, and updateMaterialData sends only
 * the dirty groups to the material and then clears their flags. Builder.buildAsync loads the
 * gridline model, copies any values that were set into a new instance and pushes everything once.
 * Later changes reach the shader only after another call to updateMaterialData.
 */
package com.ixvetix.maps.renderer.material

import android.content.Context

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.ModelRenderable
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.asUnlitMaterialColor
import com.ixvetix.maps.util.buildAsync

class GridlineMaterial private constructor(val material: Material) {

    /**
     * The setter marks the group dirty even when the new value equals the old one.
     */
    var defaultScaleFactor = 1.0f
        set(value) {
            dirtyScaleInfo = true
            field = value
        }
    var currentScaleFactor = 1.0f
        set(value) {
            dirtyScaleInfo = true
            field = value
        }
    var mapResolutionMeters = 1.0f
        set(value) {
            dirtyResolutionInfo = true
            field = value
        }
    /**
     * The three colors default to (1, 0, 1, 1) until they are set.
     */
    var backgroundColor = Color(1.0f, 0f, 1.0f, 1f)
        set(value) {
            dirtyColorInfo = true
            field = value
        }
    var majorColor = Color(1.0f, 0.0f, 1.0f, 1f)
        set(value) {
            dirtyColorInfo = true
            field = value
        }
    var minorColor = Color(1.0f, 0.0f, 1.0f, 1f)
        set(value) {
            dirtyColorInfo = true
            field = value
        }

    /**
     * All flags start true, so the first update sends every group.
     */
    private var dirtyResolutionInfo = true
    private var dirtyScaleInfo = true
    private var dirtyColorInfo = true

    suspend fun updateMaterialData() {
        if (dirtyResolutionInfo) {
            // The flag is cleared before the write, so a setter call made after this point marks
            // the group dirty again.
            dirtyResolutionInfo = false

            material.setFloat("resolution", mapResolutionMeters)
        }
        if (dirtyScaleInfo) {
            dirtyScaleInfo = false

            // Sent as (current, default); for example, current 2 with default 1 sends (2, 1).
            material.setFloat2("scales", currentScaleFactor, defaultScaleFactor)
        }
        // A change to any one color sends all three colors again.
        if(dirtyColorInfo) {
            dirtyColorInfo = false

            material.updateMaterialColor("backgroundColor", backgroundColor)
            material.updateMaterialColor("majorColor", majorColor)
            material.updateMaterialColor("minorColor", minorColor)
        }
    }

    /**
     * Expands the color through asUnlitMaterialColor and sends its first four values as a float4.
     */
    private fun Material.updateMaterialColor(name: String, color: Color) {
        val colors = color.asUnlitMaterialColor()
        this.setFloat4(name, colors[0], colors[1], colors[2], colors[3])
    }

    class Builder(val context: Context) {
        var defaultScaleFactor: Float? = null
        var currentScaleFactor : Float? = null
        var mapResolutionMeters: Float? = null
        var backgroundColor: Color? = null
        var majorColor: Color? = null
        var minorColor: Color? = null

        suspend fun buildAsync() : GridlineMaterial {
            val gridlineBuilder = ModelRenderable.builder()
                .setSource(context, R.raw.gridline)
            // Suspends until the gridline model is loaded, then takes its material.
            val gridlineRenderableDefinition = gridlineBuilder.buildAsync()
            val gridlineMaterial = gridlineRenderableDefinition.material

            val toReturn = GridlineMaterial(gridlineMaterial)
            // A builder field left null keeps the instance's default, and each assignment goes
            // through the dirty-marking setter.
            defaultScaleFactor?.let {
                toReturn.defaultScaleFactor = it
            }
            currentScaleFactor?.let{
                toReturn.currentScaleFactor = it
            }
            mapResolutionMeters?.let{
                toReturn.mapResolutionMeters = it
            }
            backgroundColor?.let{
                toReturn.backgroundColor = it
            }
            majorColor?.let{
                toReturn.majorColor = it
            }
            minorColor?.let{
                toReturn.minorColor = it
            }

            // Every flag is still true at this point, so this call sends all of the initial values
            // to the material.
            toReturn.updateMaterialData()

            return toReturn
        }
    }

}
