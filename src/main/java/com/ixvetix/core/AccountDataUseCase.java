/*
 * Declares an asynchronous account service in which every operation returns a Future: a session, a
 * login or logout result, a flag map or a Unit. Account flags and feature switches are read as
 * whole maps. Each update call takes one key and a boolean and yields a map back. The nested
 * CppProxy implements every operation by passing its native handle and the arguments to a private
 * native method, so each Future object itself is produced by native code.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;
import com.ixvetix.djinni.Unit;
import com.snapchat.djinni.NativeObjectManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountDataUseCase extends CoreUseCase {
    /**
     * Public name for this use case type. As a compile-time constant it is inlined into callers,
     * so changing it means recompiling them.
     */
    public static final String TYPE_NAME = "AccountDataUseCase";

    /**
     * Eight negative codes run from -1 down to -8, each distinct, so a caller can tell them apart
     * by value alone; the key string below is separate from them.
     */
    public static final int NO_SERVICE_DATA_ERROR = -1;

    public static final int COMMON_ERROR = -2;

    public static final int NO_SESSION_ERROR = -3;

    public static final int NO_INTERNET_ERROR = -4;

    public static final int ACCOUNT_INFO_REFRESH_ERROR = -5;

    public static final int SERVICE_DISCOVERY_ERROR = -6;

    public static final int NEED_SYNC_CONFIRMATION = -7;

    public static final int SYNC_ERROR = -8;

    public static final String CONFLICTING_ACCOUNTS_COUNT_ERROR_KEY = "conflicting_accounts_count_error_key";

    /**
     * The boolean is passed to native code as is; the Java side does not choose between cached and
     * refreshed data.
     */
    public abstract Future<AccountSession> fetchAccountSession(boolean refreshData);

    public abstract Future<Boolean> fetchIsAccountLoggedIn();

    public abstract Future<Boolean> performAccountLogout();

    public abstract Future<Boolean> fetchHasLoggedInBefore();

    public abstract Future<HashMap<AccountFlagType, Boolean>> fetchAccountFlags();

    /**
     * Takes one flag and its new value and yields a map of flags back rather than a single
     * boolean.
     */
    public abstract Future<HashMap<AccountFlagType, Boolean>> updateAccountFlag(AccountFlagType accountFlagType,
                                                                                boolean value);

    public abstract Future<HashMap<FeatureType, Boolean>> fetchFeatureSwitches();

    public abstract Future<HashMap<FeatureType, Boolean>> updateFeatureSwitch(FeatureType featureSwitchType, boolean value);

    public abstract Future<Unit> setECommerceBetaEnabled(boolean value);

    public static final class CppProxy extends AccountDataUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused before the handle is stored or registered with NativeObjectManager,
            // so no proxy forwards calls with a zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * Every override follows this shape: forward the stored handle first, then the arguments
         * in the same order, and return the native Future as is.
         */
        @Override
        public Future<AccountSession> fetchAccountSession(boolean refreshData)
        {
            return native_fetchAccountSession(this.nativeRef, refreshData);
        }

        private native Future<AccountSession> native_fetchAccountSession(long _nativeRef, boolean refreshData);

        @Override
        public Future<Boolean> fetchIsAccountLoggedIn()
        {
            return native_fetchIsAccountLoggedIn(this.nativeRef);
        }

        private native Future<Boolean> native_fetchIsAccountLoggedIn(long _nativeRef);

        @Override
        public Future<Boolean> performAccountLogout()
        {
            return native_performAccountLogout(this.nativeRef);
        }

        private native Future<Boolean> native_performAccountLogout(long _nativeRef);

        @Override
        public Future<Boolean> fetchHasLoggedInBefore()
        {
            return native_fetchHasLoggedInBefore(this.nativeRef);
        }

        private native Future<Boolean> native_fetchHasLoggedInBefore(long _nativeRef);

        @Override
        public Future<HashMap<AccountFlagType, Boolean>> fetchAccountFlags()
        {
            return native_fetchAccountFlags(this.nativeRef);
        }

        private native Future<HashMap<AccountFlagType, Boolean>> native_fetchAccountFlags(long _nativeRef);

        @Override
        public Future<HashMap<AccountFlagType, Boolean>> updateAccountFlag(AccountFlagType accountFlagType,
                                                                           boolean value)
        {
            return native_updateAccountFlag(this.nativeRef, accountFlagType, value);
        }

        private native Future<HashMap<AccountFlagType, Boolean>> native_updateAccountFlag(long _nativeRef,
                                                                                          AccountFlagType accountFlagType,
                                                                                          boolean value);

        @Override
        public Future<HashMap<FeatureType, Boolean>> fetchFeatureSwitches()
        {
            return native_fetchFeatureSwitches(this.nativeRef);
        }

        private native Future<HashMap<FeatureType, Boolean>> native_fetchFeatureSwitches(long _nativeRef);

        @Override
        public Future<HashMap<FeatureType, Boolean>> updateFeatureSwitch(FeatureType featureSwitchType, boolean value)
        {
            return native_updateFeatureSwitch(this.nativeRef, featureSwitchType, value);
        }

        private native Future<HashMap<FeatureType, Boolean>> native_updateFeatureSwitch(long _nativeRef, FeatureType featureSwitchType, boolean value);

        @Override
        public Future<Unit> setECommerceBetaEnabled(boolean value)
        {
            return native_setECommerceBetaEnabled(this.nativeRef, value);
        }

        private native Future<Unit> native_setECommerceBetaEnabled(long _nativeRef, boolean value);
    }
}
