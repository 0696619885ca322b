/*
 * Runs a click action only if over one second has passed since the last accepted click; one
 * timestamp is shared by all callers.
 */
package com.ixvetix.common.ui.utils

object SingleClickHelper {

    private const val THRESHOLD_MILLIS = 1000
    private var lastClickMillis: Long = 0

    @JvmStatic
    fun onClick(code: () -> Unit) {
        val currentMillis = System.currentTimeMillis()
        if (currentMillis - lastClickMillis > THRESHOLD_MILLIS) {
            lastClickMillis = currentMillis
            code()
        }
    }
}
