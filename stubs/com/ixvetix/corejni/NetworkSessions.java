// Stand-in for the native core's network sessions (part of core_jni, see CoreJni). When the app
// registers a session handler with NetworkManager (CoreSetup), the core opens the sessions that the
// run's data names for that handler's type ("NetworkManager.sessions": a list of {"assetId",
// "type" (a NetworkSessionType), "address", "requests"}): it starts the asset's session at the
// data's address and sends each request ({"key", "id", "json", "timeout"}) in turn, the next once
// the answer to the one before has come. The answer reaches the core's side: it is logged (tag
// "core") and the request's "answered" outcome (as a view model command's: "Type.member" keys of
// the run's data, "domainEvent", "navigate") is told on the main thread. No other product logic.
package com.ixvetix.corejni;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkManager;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.NetworkSessionType;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

final class NetworkSessions {
    private NetworkSessions() {}

    /** Takes a call on a native object: a session handler registered with NetworkManager opens the data's sessions of its type. */
    static void handle(Object self, String name, Object[] args) {
        if (self instanceof NetworkManager && name.equals("setSessionHandlerForType") && args[1] instanceof NetworkSessionHandler) {
            NetworkSessionType type = (NetworkSessionType) args[0];
            NetworkSessionHandler handler = (NetworkSessionHandler) args[1];
            new Handler(Looper.getMainLooper()).post(() -> open(type, handler));
        }
    }

    private static void open(NetworkSessionType type, NetworkSessionHandler handler) {
        JSONArray sessions = CoreData.current().optJSONArray("NetworkManager.sessions");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            JSONObject session = sessions.optJSONObject(i);
            if (session == null || !type.name().equals(session.optString("type"))) continue;
            AssetId assetId = AssetId.assetIdForString(session.optString("assetId"));
            handler.startSession(assetId, session.optString("address"));
            send(type, handler, assetId, session.optJSONArray("requests"), 0);
        }
    }

    private static void send(NetworkSessionType type, NetworkSessionHandler handler, AssetId assetId, JSONArray requests, int index) {
        JSONObject request = requests == null ? null : requests.optJSONObject(index);
        if (request == null) return;
        String key = request.optString("key");
        Object json = request.opt("json");
        String what = type + " " + assetId.getId() + " " + key;
        handler.sendRequest(assetId, key, request.optString("id"), json == null ? "{}" : json.toString(), request.optDouble("timeout", 10),
                new NetworkJsonCallback() {
                    private final AtomicBoolean answeredOnce = new AtomicBoolean();

                    @Override
                    public void onSuccess(NetworkResponse networkResponse, String text) {
                        Log.i("core", what + " answered: " + text);
                        // A subscription answers again with each message: the next request goes once.
                        if (answeredOnce.getAndSet(true)) return;
                        JSONObject answered = request.optJSONObject("answered");
                        if (answered != null) {
                            new Handler(Looper.getMainLooper()).post(() -> CoreJni.react(CoreJni.nativeOf(NetworkManager.defaultManager()), answered));
                        }
                        send(type, handler, assetId, requests, index + 1);
                    }

                    @Override
                    public void onFailure(NetworkResponse networkResponse, Error error) {
                        Log.w("core", what + " failed (" + error.code() + "): " + error.message());
                    }
                });
    }
}
