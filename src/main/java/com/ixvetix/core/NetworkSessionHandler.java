/*
 * Subclassed in Java: opens and closes a per-asset session and sends JSON requests with a timeout,
 * reporting through a NetworkJsonCallback.
 */
package com.ixvetix.core;

public abstract class NetworkSessionHandler {
    public abstract void sendRequest(AssetId assetId, String requestKey, String requestIdentifier, String jsonRequest, double timeout, NetworkJsonCallback callback);

    public abstract void startSession(AssetId assetId, String address);

    public abstract void stopSession(AssetId assetId);
}
