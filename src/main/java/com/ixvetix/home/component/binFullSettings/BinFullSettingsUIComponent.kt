/*
 * Opens the bin behavior settings screen for one asset, but only after checking that the robot can
 * be reached. start runs the connectivity check first, which may show an error dialog and stops on
 * failure. It then reads the settings service data and launches the activity with the
 * pause-on-bin-full flag and start-mission support.
 */
package com.ixvetix.home.component.binFullSettings

import android.content.Context
import com.ixvetix.core.AssetConnectionState
import com.ixvetix.core.NetworkState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.BinBehaviorActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

class BinFullSettingsUIComponent (assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)

        if (!isConnectionToRobotOk(context)) return

        RegistryService.getInstance().getSettingsUIService(getMAssetId()).serviceData?.let { serviceData ->
            with(serviceData.pauseOnBinFull) {
                // True only when the setting is supported, initialized and switched on.
                val isPauseSettingsSupported =
                        isSupported && isInitialized && value

                BinBehaviorActivity.startActivity(
                        context,
                        isPauseSettingsSupported,
                        getMAssetId(),
                        serviceData.isStartMissionWithBinFullSupported()
                )
            }
        }
    }

    private fun isConnectionToRobotOk(context: Context): Boolean {
        // A non-virtual asset with no phone network fails at once with the no-internet message;
        // virtual assets skip this check.
        if (!IRUtils.getPMIAssetInfo(getMAssetId()).isVirtual &&
                !IRUtils.isDeviceConnectedToAnyNetwork()) {
            val msg = context.getString(R.string.no_internet_detected_try_again)
            showErrorConnectingDialog(context,msg)
            return false
        }

        val serviceData = RegistryService.getInstance()?.getNetworkUIService(getMAssetId())?.serviceData
        val assetConnectionState =
                serviceData?.assetConnectionState ?:
                AssetConnectionState.createWithDefaultData(getMAssetId())
        when {
            assetConnectionState.isConnectedLocallyOrRemotely() -> return true
            else -> {
                val localNetworkState = assetConnectionState.localNetworkState
                val remoteNetworkState = assetConnectionState.remoteNetworkState
                // Disconnected, both links in error, or either link still connecting all count as
                // unreachable and show the generic connection error.
                if (assetConnectionState.isDisconnectedState()
                        || (localNetworkState == NetworkState.Error &&
                                remoteNetworkState == NetworkState.Error)
                        || localNetworkState == NetworkState.Connecting
                        || remoteNetworkState == NetworkState.Connecting) {
                    val msg = context.getString(R.string.remoteicon_error_text)
                    showErrorConnectingDialog(context, msg)
                    return false
                } else if (assetConnectionState.isAssetMissingDetected()) {
                    val msg = context.getString(R.string.locate_failed,IRUtils.getAssetName((getMAssetId())))
                    showErrorConnectingDialog(context, msg)
                } else {
                    // Any other not-connected state fails without a dialog.
                    return false
                }
            }
        }
        return false
    }

    private fun showErrorConnectingDialog(context: Context, errorMessage: String) {
        IRUtils.displayAlertDialogSafely(context, errorMessage)
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
