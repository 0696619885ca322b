/*
 * Maps server-driven UI component type strings to navigation components, each built from the same
 * asset ids and JSON payload. Most types get their own component class. The help screen is an
 * anonymous component that only navigates when started. An unknown type is logged and gives null.
 */
package com.ixvetix.home.appmain.navigation

import android.content.Context
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.shelves.partreplacement.PartReplacementComponent
import com.ixvetix.home.personalizedoffers.PersonalizedOffersListUIComponent
import com.ixvetix.home.sojourn.components.MessageCenterListUIComponent

/**
 * Factory class for navigation SDUI components
 */
class AppMainNavigationUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        // Both history types yield the same HistoryListUIComponent class, and nothing here records
        // which of the two was requested.
        return when(componentType) {
            "notification-list" -> MessageCenterListUIComponent(assetIds, jsonPayload)
            "list-schedule" -> ScheduleListUIComponent(assetIds, jsonPayload)
            "list-personalized-offers" -> PersonalizedOffersListUIComponent(assetIds, jsonPayload)
            "list-non_mapping-history" -> HistoryListUIComponent(assetIds, jsonPayload)
            "list-mapping-history" -> HistoryListUIComponent(assetIds, jsonPayload)
            "part-replacement" -> PartReplacementComponent(assetIds, jsonPayload)
            "favorites-list" -> FavoriteListUIComponent(assetIds, jsonPayload)
            // The help screen is the help summary of the component's robot.
            "help-screen" -> object : BaseUIComponent(assetIds, jsonPayload) {
                override fun start(context: Context) {
                    super.start(context)
                    // Only the first asset id is passed. With an empty asset list, firstOrNull
                    // hands null to the bridge.
                    AppUIComponentBridge.getInstance().goToHelpSummary(context, mAssetIds.firstOrNull())
                }

                // Broadcasts are ignored, since this component declares no state of its own to
                // update.
                override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
            }
            else -> {
                // Log tag is cut to at most 23 characters
                Log.getGlobalLogger().e(AppMainNavigationUIComponentCreator::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }, "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
                null
            }
        }
    }
}
