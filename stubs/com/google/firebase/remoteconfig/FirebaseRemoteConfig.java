/*
 * Stand-in for Firebase Remote Config (not served). There is no config server: a fetch fails
 * (last fetch status FAILURE), activation applies nothing, and no value is ever set.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> active = new HashMap<>();
    private final Info info = new Info();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        info.lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
        return Tasks.forException(new FirebaseRemoteConfigException("Remote Config server not available"));
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Void> reset() {
        active.clear();
        info.lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
        info.fetchTimeMillis = 0;
        return Tasks.forResult(null);
    }

    /**
     * Values come as plain strings, where Firebase maps each key to a FirebaseRemoteConfigValue.
     */
    public Map<String, String> getAll() {
        return new HashMap<>(active);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * The listener is never kept or called and remove does nothing; Firebase sends it realtime
     * updates.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        return () -> { };
    }

    public static class Info {
        private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
        private long fetchTimeMillis;

        public int getLastFetchStatus() {
            return lastFetchStatus;
        }

        public long getFetchTimeMillis() {
            return fetchTimeMillis;
        }
    }
}
