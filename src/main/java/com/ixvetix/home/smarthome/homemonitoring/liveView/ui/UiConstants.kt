package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

// Event to close live view
const val CLOSE_EVENT_NAME = "close_live_view"

// Live View UI constants
// - Screen sizing and positioning
const val SIZE_PERCENT_100 = 100
const val SIZE_PERCENT_70 = 70
const val SIZE_PERCENT_40 = 40
const val X_0 = 0
const val Y_0 = 0
const val X_15 = 15

// Portrait
const val sizeXp = SIZE_PERCENT_100
const val sizeYp = SIZE_PERCENT_100
const val posXp = X_0
const val posYp = Y_0

// Landscape
const val sizeXl = SIZE_PERCENT_70
const val sizeYl = SIZE_PERCENT_100
const val posXl = X_15
const val posYl = Y_0

// Default min and max values of robot speed
val defRobotSpeedRange: ClosedRange<Int> = -100..100
