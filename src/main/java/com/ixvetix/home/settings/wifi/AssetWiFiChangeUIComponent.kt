/*
 * Starts the change-of-Wi-Fi flow for one asset by picking one of two setup paths from the asset's
 * capability info. start first looks up the PMI asset info for mAssetId. If the AWS capability
 * check passes, it launches the provisioning activity with the asset info as JSON, a change flag
 * and the SKU. Otherwise it loads the legacy asset info and SKU type into the shared setup UI
 * service, then opens the broadcast setup activity. Broadcasts are ignored.
 */
package com.ixvetix.home.settings.wifi

import android.content.Context
import android.content.Intent

import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.core.AssetInfo
import com.ixvetix.core.AssetSetupUIService
import com.ixvetix.core.AssetSetupUIServiceCommand
import com.ixvetix.core.AssetSetupUIServiceData
import com.ixvetix.core.PMIAssetInfo
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SkuUtils
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.BroadcastSetupActivity_
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import com.ixvetix.home.util.IRUtils

class AssetWiFiChangeUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val pmiAssetInfo: PMIAssetInfo = IRUtils.getPMIAssetInfo(mAssetId)
        // AWS-enabled assets go through the provisioning flow, others through the legacy broadcast setup
        if (AssetCapabilityUtils.isPMIAssetAwsEnabled(pmiAssetInfo)) {
            val intent = Intent(context, ProvisioningFlowActivity::class.java)
            // The asset info goes in as a JSON string, not as an object, so the receiving activity
            // has to parse it back.
            intent.putExtra("asset_info", pmiAssetInfo.asJson())
            intent.putExtra("changingAssetWiFi", true)
            intent.putExtra("sku", pmiAssetInfo.sku)
            context.startActivity(intent)
        } else {
            val assetSetupUIService: AssetSetupUIService = RegistryService.getInstance().assetSetupUIService
            val data: AssetSetupUIServiceData = RegistryService.getInstance().createAssetSetupUIServiceData()
            val legacyAssetInfo: AssetInfo = IRUtils.getLegacyAssetInfo(pmiAssetInfo)
            data.placeholderSkuType = SkuUtils.getSkuType(pmiAssetInfo.sku)
            data.assetBeingReprovisioned = legacyAssetInfo
            // The service data is sent before the activity starts, so the asset being
            // reprovisioned and its SKU type are already in place when the setup screens open.
            assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, data)
            BroadcastSetupActivity_.intent(context).newRobotConfig(false).assetId(mAssetId).start()
        }
    }

    /**
     * Left empty, so this component reacts to no broadcast events.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
