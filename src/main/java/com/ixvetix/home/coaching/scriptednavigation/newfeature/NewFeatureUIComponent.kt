/*
 * Starts a scripted new-feature flow and records that the feature was seen. start picks the
 * mapping script if any available asset's settings list persistent maps among its supported map
 * types; otherwise it uses the non-mapping script. It then hands a ScriptedFragment to the
 * navigator. A nested listener ends the navigator's current flow when the script finishes.
 */
package com.ixvetix.home.coaching.scriptednavigation.newfeature

import android.content.Context
import com.ixvetix.core.GlobalMessageViewModel
import com.ixvetix.core.MapTypeSupported
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class NewFeatureUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private inner class ScriptedNavStateChangeListener : ScriptedFragment.NavigationStateChangeListener {
        override fun onFinish() {
            navigator?.finishCurrentFlow()
        }
        override fun onScreenChanged(screen: ScriptedScreen) {}
    }

    override fun start(context: Context) {
        super.start(context)

        var scriptToLoad = "new_feature_non_mapping_flow"
        for (deviceInfo in RegistryService.getInstance().applicationUIService.serviceData.availableAssets) {
            val settingsUIService = RegistryService.getInstance().getSettingsUIService(deviceInfo.assetId)
            val settingsMapSettings = settingsUIService?.serviceData?.mapSetting
            // Null services or settings compare as not true, so those assets are skipped, and the
            // first match stops the loop.
            if (settingsMapSettings?.mapTypesSupported?.contains(MapTypeSupported.PersistentMaps) == true) {
                scriptToLoad = "new_feature_mapping_flow"
                break
            }
        }

        val scriptedFragment = ScriptedFragment.newInstance(scriptToLoad, null)
        scriptedFragment.navigationStateChangeListener = ScriptedNavStateChangeListener()
        navigator?.startFlow(scriptedFragment, "NewFeature")
        // The feature is marked seen as soon as the flow is started, even when navigator is null.
        markNewFeatureSeen()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    /**
     * Marks the new feature as "seen" on the asset's global message view model.
	 */
	private fun markNewFeatureSeen() {
        // The view model is looked up in a per-asset scope; if it is missing or of another type,
        // nothing is marked.
        val viewModelScope = "GlobalMessageViewModelScope-$mAssetId"
        RegistryService.getInstance().viewModelFactory.getViewModel(GlobalMessageViewModel.getTypeName(), viewModelScope)?.let {
			(it as? GlobalMessageViewModel)?.markNewFeatureSeen()
		}
	}
}
