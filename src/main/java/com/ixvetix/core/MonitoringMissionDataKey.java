/*
 * Exposes string keys for entries of monitoring mission data, plus a CppProxy that ties a Java
 * object to a native object handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitoringMissionDataKey {
    public static final String MISSION_U_ID = "mission_uid";

    public static final String WAYPOINT_ID = "waypoint_id";

    public static final String CAPTURE_MODE = "capture_mode";

    public static final String MONITOR_MODE = "monitor_mode";

    public static final String VIDEO_ID = "video_id";

    public static final String IMAGE_ID = "image_id";

    public static final String IMAGE_BINARY = "image_binary";

    public static final String IMAGE_NAME = "image_name";

    public static final String TIMESTAMP = "timestamp";

    public static final class CppProxy extends MonitoringMissionDataKey
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no other Java class can build a proxy; a zero handle is
         * rejected before the object is registered with NativeObjectManager under that handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
