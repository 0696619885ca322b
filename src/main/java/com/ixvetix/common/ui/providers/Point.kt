package com.ixvetix.common.ui.providers

/**
 * A touch position in view pixels.
 */
data class Point(val x: Float, val y: Float)
