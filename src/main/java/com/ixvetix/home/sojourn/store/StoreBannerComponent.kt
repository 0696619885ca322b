package com.ixvetix.home.sojourn.store

import com.ixvetix.core.platform.component.BaseUIComponent

/**
 * The "store-banner" slot of the store tab. No banner content or view model for it is in this
 * build, so it shows no fragment.
 */
class StoreBannerComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
