/*
 * Starts a mission, or asks whether one can be started, from a clean task definition id. Both
 * calls return Futures that are resolved by native code. CppProxy forwards each call with its
 * native handle to a private native method. The int constants are negative error codes, and
 * TYPE_NAME gives the use case's name as a string.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;
import com.snapchat.djinni.NativeObjectManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

// MissionInitiationUseCase - perform Mission launch and execution.

public abstract class MissionInitiationUseCase extends CoreUseCase {
    public static final String TYPE_NAME     = "MissionInitiationUseCase";
    /**
     * Six distinct negative codes, -1 down to -6, one for each failure condition named.
     */
    public static final int USE_CASE_ALREADY_DESTROYED = -1;
    public static final int COMMAND_DEF_LIST_EMPTY = -2;
    public static final int PRIMARY_COMMAND_DEF_EMPTY = -3;
    public static final int SECONDARY_COMMAND_DEF_EMPTY = -4;
    public static final int ASSET_VIEW_DATA_NULL = -5;
    public static final int INVALID_START_COMMAND = -6;

    /**
     * The Future resolves to a map from string keys to FavoriteError entries for the mission
     * start.
     */
    public abstract Future<HashMap<String, FavoriteError>> startMission(String cleanTaskDefinitionId);

    public abstract Future<Boolean> fetchCanStartMission(String cleanTaskDefinitionId);

    public static final class CppProxy extends MissionInitiationUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so every proxy that exists holds a
            // usable native handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        public Future<HashMap<String, FavoriteError>> startMission(String cleanTaskDefinitionId)
        {
            return native_startMission(this.nativeRef, cleanTaskDefinitionId);
        }
        private native Future<HashMap<String, FavoriteError>> native_startMission(long _nativeRef, String cleanTaskDefinitionId);

        public Future<Boolean> fetchCanStartMission(String cleanTaskDefinitionId)
        {
            return native_fetchCanStartMission(this.nativeRef, cleanTaskDefinitionId);
        }
        private native Future<Boolean> native_fetchCanStartMission(long _nativeRef, String cleanTaskDefinitionId);
    }
}
