/*
 * Maps a settings component type string to the UI component that handles it, handing each the
 * asset ids and raw JSON payload unchanged. A new instance is built on every call. The charging
 * light ring has no dedicated class and goes through the generic form component, which also
 * receives the type string. An unrecognised type is logged and yields null, so callers must handle
 * a missing component.
 */
package com.ixvetix.home.settings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.generics.genericForm.GenericFormUIComponent
import com.ixvetix.home.settings.wifi.AssetWiFiChangeUIComponent
import com.ixvetix.home.settings.wifi.AssetWiFiDetailsUIComponent
import com.ixvetix.home.settings.wifi.AssetWifiSettingsUIComponent

import java.util.ArrayList

class AssetSettingsUIComponentCreator : UIComponentCreator() {

    /**
     * These type keys are matched exactly and case-sensitively in createComponent; being internal
     * lets other code in the module refer to them.
     */
    companion object {
        internal const val ABOUT_DOCK = "about-dock"
        internal const val CHARGING_LIGHT_RING = "charging-light-ring-setting"
        internal const val FACTORY_RESET = "factory-reset-robot"
        internal const val LANGUAGES = "robot-languages"
        internal const val REBOOT_ROBOT = "reboot-robot"
        internal const val REMOVE_ROBOT = "remove-robot"
        internal const val SOFTWARE_UPDATE = "software-update"
        internal const val WIFI_CHANGE = "robot-settings-wifi-change"
        internal const val WIFI_SETTINGS = "robot-settings-wifi-settings"
        internal const val WIFI_DETAILS = "robot-settings-wifi-details"
    }

    /**
     * For example, "reboot-robot" returns a new AssetRebootUIComponent, while "Reboot-Robot" falls
     * through to the else branch and returns null.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? = when (componentType) {
        REMOVE_ROBOT -> AssetRemoveUIComponent(assetIds, jsonPayload)
        SOFTWARE_UPDATE -> AssetSoftwareUpdateUIComponent(assetIds, jsonPayload)
        WIFI_DETAILS -> AssetWiFiDetailsUIComponent(assetIds, jsonPayload)
        WIFI_SETTINGS -> AssetWifiSettingsUIComponent(assetIds, jsonPayload)
        FACTORY_RESET -> AssetFactoryResetUIComponent(assetIds, jsonPayload)
        REBOOT_ROBOT -> AssetRebootUIComponent(assetIds, jsonPayload)
        ABOUT_DOCK -> AssetAboutDockUIComponent(assetIds, jsonPayload)
        WIFI_CHANGE -> AssetWiFiChangeUIComponent(assetIds, jsonPayload)
        LANGUAGES -> AssetLanguageUIComponent(assetIds, jsonPayload)
        CHARGING_LIGHT_RING -> GenericFormUIComponent(assetIds, componentType, jsonPayload)
        else -> {
            // Log tags are limited to 23 characters
            Log.getGlobalLogger()
                .e(AssetSettingsUIComponentCreator::class.java.simpleName.substring(0, 23), String.format("Wrong component type!? This %s component is not supported by %s", componentType, this.javaClass.simpleName))
            null
        }
    }

}
