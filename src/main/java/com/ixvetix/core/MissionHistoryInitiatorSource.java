package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class holds list of all possible initiation sources for a mission.
 */
public abstract class MissionHistoryInitiatorSource {
    /** Scheduled mission */
    public final static String SCHEDULE = "schedule";
    /** Mission initiator source alexa */
    public final static String ALEXA = "alexa";
    /** Mission initiator source alismart */
    public final static String ALISMART = "alismart";
    /** Mission initiator source google */
    public final static String GOOGLE = "google";
    /** Mission initiated with Siri voice */
    public final static String SIRI = "siri";
    /** Mission initiator source IFTTT */
    public final static String IFTTT = "ifttt";
    /** Mission initiator source IFTTTc */
    public final static String IFTTTC = "iftttc";
    /** Mission initiator source Internal */
    public final static String INTERNAL = "internal";
    /** Mission initiated from the remote app */
    public final static String REMOTE_APP = "rmtApp";
    /** Mission initiated from the local app */
    public final static String LOCAL_APP = "localApp";
    /** Mission initiated from the cloud */
    public final static String CLOUD = "cloud";
    /** initiator source manual */
    public final static String MANUAL = "manual";
    /** Mission initiated from teaming service */
    public final static String TEAMING = "team";
    /** Mission initiated by the shell command */
    public final static String SHELL = "shell";

    /**
     * This subclass adds no methods beyond its lifecycle, so the class exposes only the string
     * constants and a native handle. The constants are plain strings, so comparing them needs
     * equals, and case matters, as in rmtApp.
     */
    public static final class CppProxy extends MissionHistoryInitiatorSource
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registering with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

    }
}
