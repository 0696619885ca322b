/*
 * A line style made of a light/dark colour pair and a width.
 */
package com.ixvetix.maprenderkit.styling

data class Stroke(val color: ColorSet, val measure: Measure)
