/*
 * Declares remote config operations without implementing them: set a callback, set a user id with
 * string attributes, fetch, and clear.
 */
package com.ixvetix.core;

import java.util.HashMap;

public abstract class RemoteConfigHandler {
    public abstract void clearRemoteConfig();

    public abstract void fetchRemoteConfig();

    public abstract void setRemoteConfigCallback(RemoteConfigCallback callback);

    public abstract void setUserInfo(String userId, HashMap<String, String> attributes);
}
