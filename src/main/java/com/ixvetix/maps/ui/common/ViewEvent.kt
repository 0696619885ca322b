package com.ixvetix.maps.ui.common

/**
 * Used as a ViewEvent that can be sent to an Observer only once.
 */
open class ViewEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content or null if it has been handled already.
     */
    val contentIfNotHandled: T?
        get() {
        // The first call returns the content and marks it handled; every later call gets null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
