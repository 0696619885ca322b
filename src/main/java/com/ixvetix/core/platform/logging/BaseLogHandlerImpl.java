package com.ixvetix.core.platform.logging;

import com.ixvetix.core.LogHandler;
import com.ixvetix.core.NetworkDiagnosticRoutines;

import java.util.HashMap;

/**
 * Builds the app's diagnostic log, attached to bug reports, from sections that the app writes.
 */
public abstract class BaseLogHandlerImpl extends LogHandler {

    private static final String NEW_LINE = "\n";

    public abstract void logAssets(StringBuilder logBuilder, String nr);

    public abstract void logDeviceNetworkState(StringBuilder logBuilder, String nr);

    public abstract void logNetworkDiagnostic(HashMap<NetworkDiagnosticRoutines, String> logBuilder, StringBuilder newLogBuilder, String nr);

    public abstract void logRemoteConfig(StringBuilder logBuilder, String nr);

    public abstract void logLastProvisioningErrors(StringBuilder logBuilder, String nr);

    public abstract void logAppMainConfig(StringBuilder logBuilder, String nr);

    /**
     * The whole diagnostic log: the app main setting, the assets, the phone's network, the network
     * diagnostic results, the remote configuration and the last provisioning errors.
     */
    public String getDiagnosticLog(HashMap<NetworkDiagnosticRoutines, String> networkDiagnostic) {
        StringBuilder log = new StringBuilder();
        logAppMainConfig(log, NEW_LINE);
        logAssets(log, NEW_LINE);
        logDeviceNetworkState(log, NEW_LINE);
        logNetworkDiagnostic(networkDiagnostic, log, NEW_LINE);
        logRemoteConfig(log, NEW_LINE);
        logLastProvisioningErrors(log, NEW_LINE);
        return log.toString();
    }
}
