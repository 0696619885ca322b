/*
 * Typed helpers around the registry's view-model factory that create, look up and destroy a
 * CoreViewModel by type and scope id.
 */
package com.ixvetix.core.platform.lifecycle

import com.ixvetix.core.CoreViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.RegistryService

internal inline fun <reified T : CoreViewModel> createCoreViewModel(
    type: String,
    scopeId: String,
    restoreState: String = "DEFAULT_VIEW_STATE",
    assetIds: List<String> = listOf(""),
    completionCallback: CoreViewModelCompletionCallback,
): T {
    // By default the asset list holds one empty id, not no ids; the cast to the reified T throws
    // ClassCastException if the factory returns another type.
    return RegistryService.getInstance().viewModelFactory.createViewModel(
        type,
        scopeId,
        ArrayList(assetIds),
        restoreState,
        completionCallback,
    ) as T
}

internal inline fun <reified T : CoreViewModel> getCoreViewModel(
    type: String,
    scopeId: String,
): T? {
    // A null result passes through as null, while a non-null view model of another type throws
    // ClassCastException.
    return RegistryService.getInstance().viewModelFactory.getViewModel(
        type,
        scopeId,
    ) as T?
}

internal fun destroyCoreViewModel(type: String, scopeId: String): Boolean {
    return RegistryService.getInstance().viewModelFactory.destroyViewModel(
        type,
        scopeId,
    )
}
