package com.ixvetix.maprenderkit.renderables.base

/**
 *  Drawable that can be told the display density it is drawn at.
 */
interface DensityAwareDrawable {

    /**
     *  Display density of the screen, used as a scale factor for the drawn size.
     */
    var density: Float
}
