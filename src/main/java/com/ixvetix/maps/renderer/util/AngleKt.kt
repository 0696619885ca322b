/*
 * Folds a Float into (−2π, 2π) and keeps the input's sign.
 */
@file:JvmName("AngleKt")

package com.ixvetix.maps.renderer.util

import kotlin.math.PI

val Float.roundedDownToRadians: Float
    get() = this % (2 * PI.toFloat())
