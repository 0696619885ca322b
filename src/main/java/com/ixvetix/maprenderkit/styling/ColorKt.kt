/*
 * Packs a Color into Android's ARGB int using the float overload.
 */
package com.ixvetix.maprenderkit.styling

fun Color.toAndroidGraphicsColor() = android.graphics.Color.argb(alpha.toFloat(), red.toFloat(), green.toFloat(), blue.toFloat())
