/*
 * Sends commands to a mission and reads back its data, with the mission chosen by id. A command
 * can be given as a CommandType or as a JSON string. Every abstract method returns a djinni
 * Future, so results arrive asynchronously rather than on return. CppProxy implements each method
 * by forwarding its native handle and the arguments to a matching private native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionDataUseCase extends CoreUseCase {
    public static final String TYPE_NAME = "MissionDataUseCase";
    public static final int NO_SERVICE_DATA = -1;

    /**
     * The Future resolves to a Boolean result for the command rather than blocking the caller.
     */
    public abstract com.ixvetix.djinni.Future<Boolean> sendMissionCommand(
            String missionId,
            com.ixvetix.core.CommandType command);

    public abstract com.ixvetix.djinni.Future<Boolean> sendMissionCommandJson(
            String missionId,
            String commandJson);

    public abstract com.ixvetix.djinni.Future<com.ixvetix.core.MissionData> fetchMissionData(String missionId);

    public static final class CppProxy extends MissionDataUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Same guard as the other proxies: a zero handle is rejected before the proxy is
            // registered with NativeObjectManager, so no registered proxy ever holds a zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        public com.ixvetix.djinni.Future<Boolean> sendMissionCommand(String missionId,
                                                                    com.ixvetix.core.CommandType command)
        {
            return native_sendMissionCommand(this.nativeRef, missionId, command);
        }
        private native com.ixvetix.djinni.Future<Boolean> native_sendMissionCommand(long _nativeRef,
                                                                                   String missionId,
                                                                                   com.ixvetix.core.CommandType command);

        public com.ixvetix.djinni.Future<Boolean> sendMissionCommandJson(String missionId,
                                                                        String commandJson)
        {
            return native_sendMissionCommandJson(this.nativeRef, missionId, commandJson);
        }
        private native com.ixvetix.djinni.Future<Boolean> native_sendMissionCommandJson(long _nativeRef,
                                                                                        String missionId,
                                                                                        String commandJson);

        /**
         * The Future yields a MissionData, usually a native-backed proxy whose getters read live
         * native state rather than a frozen copy.
         */
        public com.ixvetix.djinni.Future<MissionData> fetchMissionData(String missionId)
        {
            return native_fetchMissionData(this.nativeRef, missionId);
        }
        private native com.ixvetix.djinni.Future<MissionData> native_fetchMissionData(long _nativeRef,
                                                                                     String missionId);
    }
}
