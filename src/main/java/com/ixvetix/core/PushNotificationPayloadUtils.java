/*
 * Extracts individual fields from a notification payload string through static native methods.
 * Each method takes the whole payload and returns one value as a String, an int or a list. The
 * Java side keeps no state between calls, and the nested CppProxy adds nothing beyond handle
 * registration.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotificationPayloadUtils {
    /**
     * Returns a list of PushNotificationActionItem values built by the native call from the
     * payload.
     */
    public static native ArrayList<PushNotificationActionItem> actionItems(String notificationPayload);

    public static native ArrayList<String> affectedRobots(String notificationPayload);

    public static native String assetId(String notificationPayload);

    /**
     * Numeric fields such as errorCode, missionId, stateCode, pausedTimestamp, timeElapsed and
     * timeRemaining come back as Java int, which holds at most 2147483647.
     */
    public static native int errorCode(String notificationPayload);

    public static native String eventId(String notificationPayload);

    public static native int missionId(String notificationPayload);

    public static native String missionPersistentMapId(String notificationPayload);

    public static native String missionPersistentMapVersionId(String notificationPayload);

    /**
     * List-valued fields, namely affectedRobots, pausedRobots and regionsRemaining, each return an
     * ArrayList<String> built by the native call.
     */
    public static native ArrayList<String> pausedRobots(String notificationPayload);

    public static native int pausedTimestamp(String notificationPayload);

    public static native String persistentMapId(String notificationPayload);

    public static native String persistentMapVersionId(String notificationPayload);

    public static native String primaryAssetId(String notificationPayload);

    public static native String pushType(String notificationPayload);

    public static native ArrayList<String> regionsRemaining(String notificationPayload);

    public static native String secondaryAssetId(String notificationPayload);

    public static native String sku(String notificationPayload);

    public static native int stateCode(String notificationPayload);

    public static native String teamId(String notificationPayload);

    public static native int timeElapsed(String notificationPayload);

    public static native int timeRemaining(String notificationPayload);

    public static final class CppProxy extends PushNotificationPayloadUtils
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // As in the other proxies, a zero handle is refused, and any other handle is
            // registered for release through nativeDestroy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
