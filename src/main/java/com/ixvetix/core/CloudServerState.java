package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CloudServerState {
    public static final String CLOUD_STATE_CONNECTED = "cloud_state_connected";
    public static final String CLOUD_STATE_CONNECTING = "cloud_state_connecting";
    public static final String CLOUD_STATE_REGISTRATION = "cloud_state_registration";
    public static final String CLOUD_STATE_SERVICE_DISCOVERY = "cloud_state_service_discovery";
    public static final String CLOUD_STATE_UNCONFIGURED = "cloud_state_unconfigured";
    public static final String CLOUD_STATE_UNKNOWN = "cloud_state_unknown";
    public static final String CLOUD_STATE_WAIT_FOR_NTP = "cloud_state_wait_for_ntp";
    public static final String DOWN = "down";
    public static final String ERROR = "error";
    public static final String NET_ERROR = "net_error";
    public static final String NTP_ERROR = "ntp_error";
    public static final String OFF = "off";
    public static final String ON = "on";
    public static final String REGISTRATION_FAILED_ERROR = "registration_failed_error";
    public static final String SERVICE_DISCOVERY_ERROR = "service_discovery_error";
    public static final class CppProxy extends CloudServerState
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
