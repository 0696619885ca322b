/*
 * Opens one of two map screens for the component's asset, chosen by the type the component was
 * created with.
 */
package com.ixvetix.home.component.customizeMap

import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.MapsActivityLauncher

/**
 * "customize-map" opens the map customization of the asset; "floor-Plan-list" opens its list of
 * floor plans.
 */
class CustomizeMapUIComponent(
    assetIds: ArrayList<String>,
    payload: String,
    private val componentType: String,
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // Only an exact "floor-Plan-list" opens floor plans; every other type, "customize-map"
        // included, opens the customization.
        if (componentType == TYPE_FLOOR_PLAN_LIST) {
            context.startActivity(FloorPlanActivity.createIntent(context, mAssetId))
        } else {
            MapsActivityLauncher.launchMapsCustomization(context, mAssetId)
        }
    }

    /**
     * Events are ignored, because this component only launches a screen.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    companion object {
        const val TYPE_CUSTOMIZE_MAP = "customize-map"
        const val TYPE_FLOOR_PLAN_LIST = "floor-Plan-list"
    }
}
