/*
 * Holds a pair of integers, left and right, compared by value.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.util

data class Velocity(
    val left: Int,
    val right: Int
)
