/*
 * Lists seven transports a session handler can be registered for.
 */
package com.ixvetix.core;

public enum NetworkSessionType {
    LocalHttps,
    LocalSecureSocket,
    Altadena,
    Ble,
    RemoteHttps,
    AwsIoTService,
    AwsApiGateway;
}
