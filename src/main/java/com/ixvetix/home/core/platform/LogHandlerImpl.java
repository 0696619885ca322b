/*
 * Writes sections of a plain-text diagnostic report into a StringBuilder that the caller owns,
 * ending each entry with the nr string the caller passes. The sections cover the available assets
 * and their connection states, the phone's Wi-Fi state, network diagnostic results, remote config,
 * provisioning errors kept in shared preferences, and an App Main flag. Values are read at call
 * time from RegistryService, NetworkUtils, AssetConnectionUtils and AppUtils. The class holds no
 * state besides three string constants, so the methods can run in any order, and the report
 * follows the order of the calls.
 */
package com.ixvetix.home.core.platform;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.AssetConnectionState;
import com.ixvetix.core.AssetConnectionStateData;
import com.ixvetix.core.ConnectedState;
import com.ixvetix.core.NetworkDiagnosticRoutines;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.logging.BaseLogHandlerImpl;
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils;
import com.ixvetix.core.platform.network.utils.NetworkUtils;
import com.ixvetix.home.remoteConfig.FirebaseRemoteConfigHandler;
import com.ixvetix.home.util.IRUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

public class LogHandlerImpl extends BaseLogHandlerImpl {

    @Override
    public void logAssets(StringBuilder logBuilder, String nr) {
        ApplicationUIService appUIService = RegistryService.getInstance().getApplicationUIService();
        List<PMIAssetInfo> assets = appUIService.getServiceData().getAvailableAssets();

        // With an empty list, only "No assets" is written, with no nr after it, and the loop body
        // never runs.
        if (assets.isEmpty()) {
            logBuilder.append("No assets");
        }
        String currentAssetID = IRUtils.getCurrentActiveAssetId();
        for (PMIAssetInfo assetInfo : assets) {
            String currentAssetIndication = "NO";
            // equals is called on the asset's id, so a null current id gives NO for every asset.
            if (assetInfo.getAssetId().equals(currentAssetID)) {
                currentAssetIndication = "YES";
            }

            AssetConnectionState assetConnectionState = AssetConnectionUtils.getAssetConnectionState(assetInfo.getAssetId());
            AssetConnectionStateData stateData = assetConnectionState.getData();

            // Each of the first five arguments carries nr, which separates the six state lines.
            // The last one has none because nr is appended after the whole block where it is added
            // under the connection state entry.
            String stateString = String.format("---- ----[remoteHttps]\t\t%s" +
                            "---- ----[awsApiGateway]\t%s" +
                            "---- ----[awsIoT]\t\t\t%s" +
                            "---- ----[appToRobot]\t\t%s" +
                            "---- ----[robotIoT]\t\t\t%s" +
                            "---- ----[robotIoTLocal]\t%s",
                    stateData.getRemoteHttpsState() + nr,
                    stateData.getAwsApiGatewayState() + nr,
                    stateData.getAwsIotState() + nr,
                    stateData.getAppToRobotLocalState() + nr,
                    getConnectedStateString(stateData.getRobotConnectedToIotState()) + nr,
                    getConnectedStateString(stateData.getRobotConnectedToIotLocalState()));

            logBuilder
                    .append(nr)
                    .append(String.format("------------- %s --------------", "Asset"))
                    .append(nr);
            logBuilder.append("----[current]\t" + currentAssetIndication + nr);
            logBuilder.append("----[name]\t\t" + assetInfo.getName() + nr);
            logBuilder.append("----[firmware]\t" + assetInfo.getSoftwareVersion() + nr);
            logBuilder.append("----[sku]\t\t" + assetInfo.getSku() + nr);
            logBuilder.append("----[id]\t\t" + assetInfo.getAssetId() + nr);
            logBuilder.append("----[service deployment]\t" + appUIService.getServiceDiscoveryData(assetInfo.getAssetId()).getSrvcDeployId() + nr);
            logBuilder.append("----[connection state]\t" + nr + stateString + nr);
            logBuilder.append("----[connection status error code]\t" + (assetConnectionState.getConnectionStatusErrorCodeString()) + nr);
        }
        logBuilder.append(nr).append(nr).append(nr);
    }

    /**
     * Maps the three known ConnectedState values to labels. Any other value keeps "Invalid", and a
     * null state throws NullPointerException from the switch.
     */
    private String getConnectedStateString(ConnectedState connectedToIotState) {
        String connectedToIot = "Invalid";
        switch (connectedToIotState) {
            case Unknown:
                connectedToIot = "Unknown";
                break;
            case True:
                connectedToIot = "Connected";
                break;
            case False:
                connectedToIot = "Not connected";
                break;
        }
        return connectedToIot;
    }

    @Override
    public void logDeviceNetworkState(StringBuilder logBuilder, String nr) {
        logBuilder
                .append(nr)
                .append(String.format("############## %s ##############", "Device State"))
                .append(nr);
            logBuilder.append("----[Phone connected to robot soft AP]\t" + NetworkUtils.isPhoneConnectedToRobotSoftAP() + nr);

            logBuilder
                    .append(nr + "------------- Network --------------" + nr);
            logBuilder.append("----[WIFI SSID]\t\t\t" + NetworkUtils.getPhoneWifiSsid() + nr);
            logBuilder.append("----[DHCP lease]\t\t" + NetworkUtils.getPhoneWifiDHCPLease() + nr);
            logBuilder.append("----[Active Network]\t" + NetworkUtils.getActiveWifiNetworkInfo() + nr);

            logBuilder
                    .append(nr + "------------- Available networks --------------" + nr);
            logBuilder.append(NetworkUtils.getAvailableWifiNetworksInfo());
            logBuilder.append(nr + nr + nr);
    }

    @Override
    public void logNetworkDiagnostic(HashMap<NetworkDiagnosticRoutines, String> logBuilder, StringBuilder newLogBuilder, String nr) {
        newLogBuilder.append(nr + "############## Network Diagnostic ##############" + nr);
        for (NetworkDiagnosticRoutines networkDiagnosticRoutine : logBuilder.keySet()) {
            switch (networkDiagnosticRoutine) {
                case MQTTPort:
                    newLogBuilder.append("----[8883 port reachable]\t"
                            + logBuilder.getOrDefault(networkDiagnosticRoutine, "")
                            + nr);
                    continue;
                case Discovery:
                    newLogBuilder.append("----[5678 port reachable]\t"
                            + logBuilder.getOrDefault(networkDiagnosticRoutine, "")
                            + nr);
                    continue;
                case InternetConnectivity:
                    newLogBuilder.append("----[443 port reachable]\t"
                            + logBuilder.getOrDefault(networkDiagnosticRoutine, "")
                            + nr);
                    continue;

            }
        }
        newLogBuilder.append(nr).append(nr).append(nr);
    }

    @Override
    public void logRemoteConfig(StringBuilder logBuilder, String nr){
        FirebaseRemoteConfigHandler fbHandler = (FirebaseRemoteConfigHandler) RegistryService.getInstance().
                getApplicationUIService().getServiceData().getPlatformManager().getRemoteConfigHandler();
        logBuilder
                .append(nr)
                .append(String.format("############## %s ##############", "Remote Config"))
                .append(nr);

        if (fbHandler != null){
            fbHandler.debugString(logBuilder, nr);
        }

        logBuilder.append(nr).append(nr).append(nr);
    }

    /**
     * Provisioning errors are stored under this key in the "APP" preferences as records joined by
     * ";", with the fields inside a record joined by ",".
     */
    private static final String LAST_PROVISIONING_ERRORS_KEY = "lastProvisioningErrorsKey";
    private static final String LAST_ERROR_VALUE_DELIMITER = ";";
    private static final String LAST_ERROR_INTERNAL_LINE_DELIMITER = ",";

    @Override
    public void logLastProvisioningErrors(StringBuilder logBuilder, String nr)
    {
        // Without an Application, or with nothing stored, the method returns before writing
        // anything, not even the header.
        Application application = AppUtils.getApp();
        if (application == null) {
            return;
        }

        SharedPreferences perf = application.getSharedPreferences("APP", Context.MODE_PRIVATE);
        String lastProvisioningErrors = perf.getString(LAST_PROVISIONING_ERRORS_KEY, "");
        if (lastProvisioningErrors.length() == 0) {
            return;
        }

        logBuilder
                .append(nr)
                .append(String.format("############## %s ##############", "Last provisioning errors"))
                .append(nr);

        String[] failedProvisions = lastProvisioningErrors.split(LAST_ERROR_VALUE_DELIMITER);

        // Empty records, such as those produced by ";;" or a leading ";", are skipped.
        for (String error : failedProvisions){
            if (error.length() == 0) {
                continue;
            }

            String[] parts = error.split(LAST_ERROR_INTERNAL_LINE_DELIMITER);
            // The first field is read as seconds since the epoch and multiplied by 1000 because
            // Timestamp takes milliseconds. A non-numeric first field throws
            // NumberFormatException.
            Timestamp date = new Timestamp(Long.valueOf(parts[0]) * 1000);
            // replace swaps every occurrence of the first field's text for the formatted time,
            // then turns the commas into spaces. When a third field exists, that field then gets
            // the prefix "[assetId] ". For example, "12,E1,A7" prints as the time for 12000 ms
            // followed by "E1 [assetId] A7".
            String dateReplacedError = error.replace(parts[0], date.toString()).replace(LAST_ERROR_INTERNAL_LINE_DELIMITER, " ");

            // replacing assetId
            dateReplacedError = parts.length <= 2 ? dateReplacedError : dateReplacedError.replace(parts[2], "[assetId] " + parts[2]);

            logBuilder.append(dateReplacedError).append(nr);
        }

        logBuilder.append(nr).append(nr).append(nr);
    }


    @Override
    public void logAppMainConfig(StringBuilder logBuilder, String nr){
        logBuilder.append("############## App Main ##############" + nr);
        String isSojournAppMainEnabled = AppUtils.isSojournAppMainEnabled() ? "yes" : "no";
        logBuilder.append("---- Is new Sojourn AppMain enabled? ").append(isSojournAppMainEnabled).append(nr).append(nr);
    }

}
