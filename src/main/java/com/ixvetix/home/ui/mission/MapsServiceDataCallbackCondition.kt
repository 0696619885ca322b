package com.ixvetix.home.ui.mission

/**
 * Condition for the maps service data callback; always true.
 */
internal object MapsServiceDataCallbackCondition : () -> Boolean {

    /**
     * No state is read, so every invocation gives the same result.
     */
    override fun invoke(): Boolean = true
}
