/*
 * Names the three network checks: internet reach, MQTT port and discovery.
 */
package com.ixvetix.core;

public enum NetworkDiagnosticRoutines {
    InternetConnectivity,
    MQTTPort,
    Discovery;
}
