/*
 * Maps a component-type string to a newly built UI component, passing the asset IDs and the raw
 * JSON payload through unchanged. Three type strings (tab, dashboard and features) all yield a
 * GenericDashboardUIComponent, and each receives the type it was requested with. Unknown types are
 * logged and give null, so callers must handle a null result.
 */
package com.ixvetix.home.generics

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.home.generics.genericDashboard.ExampleDashboardItemUIComponent
import com.ixvetix.home.generics.genericDashboard.GenericDashboardUIComponent
import com.ixvetix.home.generics.genericForm.GenericAlertDialogUIComponent
import com.ixvetix.home.generics.genericForm.GenericFormUIComponent
import com.ixvetix.home.generics.genericForm.GenericOptionMenuUIComponent
import com.ixvetix.home.generics.genericInfoScreen.GenericInfoScreenUIComponent
import com.ixvetix.home.generics.genericTimeline.GenericTimelineUIComponent

/***
 * Creates new generic UI components on demand.
 *
 * @see UIComponentCreator for more information about UIComponent creation.
 */
class GenericComponentCreator: UIComponentCreator() {

    /**
     * Every call constructs a fresh instance and nothing is cached here, so asking twice for the
     * same type yields two separate components.
     */
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        // Matching is exact string equality against the companion constants, so a type that
        // differs only in case or whitespace falls through to the else branch.
        return when (componentType) {
            GENERIC_TAB -> GenericDashboardUIComponent(assetIds, componentType, jsonPayload)

            GENERIC_DASHBOARD -> GenericDashboardUIComponent(assetIds, componentType, jsonPayload)

            // The example item, option menu and alert dialog constructors take no component type,
            // so those components are built from the asset IDs and payload alone.
            GENERIC_DASHBOARD_ITEM_EXAMPLE -> ExampleDashboardItemUIComponent(assetIds, jsonPayload)

            GENERIC_TIMELINE -> GenericTimelineUIComponent(assetIds, componentType, jsonPayload)

            GENERIC_FORM -> GenericFormUIComponent(assetIds, componentType, jsonPayload)

            GENERIC_OPTION_MENU -> GenericOptionMenuUIComponent(assetIds, jsonPayload)

            // Identical to the generic dashboard but having a second name
            GENERIC_FEATURES -> GenericDashboardUIComponent(
                assetIds,
                componentType,
                jsonPayload
            )

            GENERIC_ALERT_DIALOG -> GenericAlertDialogUIComponent(assetIds, jsonPayload)

            GENERIC_INFO_SCREEN -> GenericInfoScreenUIComponent(assetIds, componentType, jsonPayload)

            else -> {
                Log.getGlobalLogger().e(
                    GenericComponentCreator::class.java.simpleName,
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                // Null is the only signal of an unsupported type; the error log line is the sole
                // trace of the failure.
                null
            }
        }
    }

    companion object {
        /**
         * Component types which are supported by this UIComponentCreator
         */
         const val GENERIC_TAB = "sojourn-generic-dashboard_store_tab"

         const val GENERIC_DASHBOARD = "generic-dashboard"
         const val GENERIC_DASHBOARD_ITEM_EXAMPLE = "dashboard-item-example"

         const val GENERIC_TIMELINE = "generic-timeline"

         const val GENERIC_FORM = "generic-form"

         const val GENERIC_OPTION_MENU = "generic-option-menu"

         /**
          * Although this value is a prefix of GENERIC_TAB, matching is exact, so
          * "sojourn-generic-dashboard_store_tab" only reaches the GENERIC_TAB branch.
          */
         const val GENERIC_FEATURES = "sojourn-generic-dashboard"

         const val GENERIC_ALERT_DIALOG = "generic-alert-dialog"

         const val GENERIC_INFO_SCREEN = "generic-info-screen"
    }
}
