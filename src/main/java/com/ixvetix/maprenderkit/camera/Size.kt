package com.ixvetix.maprenderkit.camera

/**
 * A width and height, in world units or screen pixels depending on the conversion that made it.
 */
data class Size(val width: Double, val height: Double)
