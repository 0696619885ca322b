/*
 * Maps a component type string to a new UI component built from the asset IDs and JSON payload,
 * and logs an error and returns null for any type it does not handle.
 */
package com.ixvetix.home.solutionCenter

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.home.personalizedoffers.PersonalizedOffersShelfUIComponent
import com.ixvetix.home.schedule.shelf.ScheduleShelfUIComponent
import com.ixvetix.home.sojourn.store.StoreShelfUIComponent
import com.ixvetix.home.solutionCenter.components.smartCleanActions.SmartCleanActionsComponent
import com.ixvetix.home.solutionCenter.components.smartCleanMap.SmartCleanMapUIComponent
import com.ixvetix.home.solutionCenter.components.smartCleanStatus.SmartCleanStatusComponent

internal class SolutionCenterComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        // Each recognized type builds a fresh component on every call, passing assetIds and
        // jsonPayload through unchanged. The six strings mirror those registered in
        // SolutionCenter, so a new type must be added in both places.
        when (componentType) {
            "smart-clean-actions" -> return SmartCleanActionsComponent(assetIds, jsonPayload)
            "smart-clean-map" -> return SmartCleanMapUIComponent(assetIds, jsonPayload)
            "smart-clean-status" -> return SmartCleanStatusComponent(assetIds, jsonPayload)
            "shelf-upcoming-events" -> return ScheduleShelfUIComponent(assetIds, jsonPayload)
            "shelf-recommendations" -> return StoreShelfUIComponent(assetIds, jsonPayload)
            "shelf-personalized-offers" -> return PersonalizedOffersShelfUIComponent(assetIds, jsonPayload)
            else -> Log.e("SolutionCenterComponent", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
        }
        // Reached only from the else branch, since every matched branch returns early.
        return null
    }
}
