package com.ixvetix.common.ui.navigation.stack

/**
 * Implementations return false to leave the press for other handling.
 */
interface OnBackPressed {
    /**
     * Notifies that the user has pressed the back/up button.
     *
     * @return `true` if the back press was handled by this listener, `false` otherwise
     */
    fun onBackPressed(): Boolean
}
