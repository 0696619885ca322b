/*
 * Holds one gesture segment: its start and end points and the view width.
 */
package com.ixvetix.common.ui.providers

data class MotionData(val start: Point, val end: Point, val width: Int) {

    override fun toString(): String {
        return "MotionData{$start, $end, $width}"
    }

}
