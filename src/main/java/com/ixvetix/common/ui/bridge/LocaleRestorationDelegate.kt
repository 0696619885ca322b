package com.ixvetix.common.ui.bridge

/**
 * A single-method interface, so a Kotlin lambda can implement it.
 */
fun interface LocaleRestorationDelegate {

    /**
     * Restoring application locale implementation.
     */
    fun restoreAppLocale()

}
