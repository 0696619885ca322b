/*
 * Holds global, mutable delegate slots for locale restoration, resources and header navigation;
 * each stays null until something assigns it.
 */
package com.ixvetix.common.ui.bridge

object CommonViewConfigurations {
    var localeDelegate: LocaleRestorationDelegate? = null
    var resourceDelegate: ResourceDelegate? = null

    /** The getter form that Kotlin callers use. */
    @JvmName("resourceDelegateOf")
    fun getResourceDelegate(): ResourceDelegate? = resourceDelegate
    var headerNavigationDelegate: HeaderNavigationDelegate? = null
}
