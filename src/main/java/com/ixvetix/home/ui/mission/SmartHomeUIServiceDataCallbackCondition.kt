package com.ixvetix.home.ui.mission

/**
 * Condition for the smart home service data callback; always true.
 */
internal object SmartHomeUIServiceDataCallbackCondition : () -> Boolean {

    /**
     * No state is read, so every invocation gives the same result.
     */
    override fun invoke(): Boolean = true
}
