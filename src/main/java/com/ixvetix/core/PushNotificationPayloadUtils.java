package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotificationPayloadUtils {
    public static native void actionItems(String notificationPayload);

    public static native void affectedRobots(String notificationPayload);

    public static native void assetId(String notificationPayload);

    public static native void errorCode(String notificationPayload);

    public static native void eventId(String notificationPayload);

    public static native void missionId(String notificationPayload);

    public static native void missionPersistentMapId(String notificationPayload);

    public static native void missionPersistentMapVersionId(String notificationPayload);

    public static native void pausedRobots(String notificationPayload);

    public static native void pausedTimestamp(String notificationPayload);

    public static native void persistentMapId(String notificationPayload);

    public static native void persistentMapVersionId(String notificationPayload);

    public static native void primaryAssetId(String notificationPayload);

    public static native void pushType(String notificationPayload);

    public static native void regionsRemaining(String notificationPayload);

    public static native void secondaryAssetId(String notificationPayload);

    public static native void sku(String notificationPayload);

    public static native void stateCode(String notificationPayload);

    public static native void teamId(String notificationPayload);

    public static native void timeElapsed(String notificationPayload);

    public static native void timeRemaining(String notificationPayload);

    public static final class CppProxy extends PushNotificationPayloadUtils
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
