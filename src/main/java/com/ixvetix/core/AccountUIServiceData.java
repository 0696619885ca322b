/*
 * Provides the account service state a UI reads: login state, push-notification loading and
 * failure status, robot sync status, conflicted robots and accounts, robots to remove, a state
 * changelist and asset readiness. It also has setters for account settings, email opt-in and GPS
 * coordinates. CppProxy implements every method by passing the stored native handle and any
 * arguments to a private native counterpart. Each call therefore reads or writes the native object
 * directly, and nothing is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountUIServiceData {
    public abstract boolean areAssetsReady();

    public abstract AccountSettings getAccountSettings();

    /**
     * Typed only as Object, so callers must cast to whatever the native side supplies; nothing
     * here checks the type.
     */
    public abstract Object getConflictedRobots();

    public abstract RobotAccountSyncStatus getCurrentRobotAccountSyncStatus();

    public abstract PushNotificationsGetSettingsFailedStatus getFailedPushNotificationSettingStatus();

    public abstract AccountLoginState getLoginState();

    /**
     * The count comes back as a 32-bit int straight from native code, without a range check on the
     * Java side.
     */
    public abstract int getNumberOfConflictingAccounts();

    public abstract AccountLoadingState getPushNotificationsLoadingState();

    public abstract ArrayList<PMIAssetInfo> getRobotsToRemove();

    /**
     * The order and length of the changelist are whatever the native method returns; the proxy
     * adds no filtering or sorting.
     */
    public abstract ArrayList<AccountServiceState> getStateChangelist();

    public abstract ArrayList<PushNotificationSetting> getUpdatedPushNotificationSetting();

    /**
     * The settings object is passed to native code as given, whether it is a native-backed
     * CppProxy or another subclass.
     */
    public abstract void setAccountSettings(AccountSettings accountSettings);

    public abstract void setEmailOptInEnabled(boolean emailOptInEnabled);

    /**
     * Two floats in a fixed order; CppProxy passes number then number2 to the native call
     * unchanged, so callers must keep that order.
     */
    public abstract void setGPSCoordinates(float number, float number2);

    /**
     * Holds nothing but the native handle; every getter and setter below forwards through it, so
     * this class adds no validation of its own.
     */
    public static final class CppProxy extends AccountUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails fast with a RuntimeException, so later forwards always pass a
            // nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration links this proxy to its native object in NativeObjectManager, which
            // handles release through nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean areAssetsReady()
        {
            return native_areAssetsReady(this.nativeRef);
        }

        private native boolean native_areAssetsReady(long _nativeRef);

        @Override
        public AccountSettings getAccountSettings()
        {
            return native_getAccountSettings(this.nativeRef);
        }

        private native AccountSettings native_getAccountSettings(long _nativeRef);

        @Override
        public Object getConflictedRobots()
        {
            return native_getConflictedRobots(this.nativeRef);
        }

        private native Object native_getConflictedRobots(long _nativeRef);

        @Override
        public RobotAccountSyncStatus getCurrentRobotAccountSyncStatus()
        {
            return native_getCurrentRobotAccountSyncStatus(this.nativeRef);
        }

        private native RobotAccountSyncStatus native_getCurrentRobotAccountSyncStatus(long _nativeRef);

        @Override
        public PushNotificationsGetSettingsFailedStatus getFailedPushNotificationSettingStatus()
        {
            return native_getFailedPushNotificationSettingStatus(this.nativeRef);
        }

        private native PushNotificationsGetSettingsFailedStatus native_getFailedPushNotificationSettingStatus(long _nativeRef);

        @Override
        public AccountLoginState getLoginState()
        {
            return native_getLoginState(this.nativeRef);
        }

        private native AccountLoginState native_getLoginState(long _nativeRef);

        @Override
        public int getNumberOfConflictingAccounts()
        {
            return native_getNumberOfConflictingAccounts(this.nativeRef);
        }

        private native int native_getNumberOfConflictingAccounts(long _nativeRef);

        @Override
        public AccountLoadingState getPushNotificationsLoadingState()
        {
            return native_getPushNotificationsLoadingState(this.nativeRef);
        }

        private native AccountLoadingState native_getPushNotificationsLoadingState(long _nativeRef);

        @Override
        public ArrayList<PMIAssetInfo> getRobotsToRemove()
        {
            // The ArrayList comes straight from the native call; the proxy does no null or empty
            // handling.
            return native_getRobotsToRemove(this.nativeRef);
        }

        private native ArrayList<PMIAssetInfo> native_getRobotsToRemove(long _nativeRef);

        @Override
        public ArrayList<AccountServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<AccountServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public ArrayList<PushNotificationSetting> getUpdatedPushNotificationSetting()
        {
            return native_getUpdatedPushNotificationSetting(this.nativeRef);
        }

        private native ArrayList<PushNotificationSetting> native_getUpdatedPushNotificationSetting(long _nativeRef);

        @Override
        public void setAccountSettings(AccountSettings accountSettings)
        {
            native_setAccountSettings(this.nativeRef, accountSettings);
        }

        private native void native_setAccountSettings(long _nativeRef, AccountSettings accountSettings);

        @Override
        public void setEmailOptInEnabled(boolean emailOptInEnabled)
        {
            native_setEmailOptInEnabled(this.nativeRef, emailOptInEnabled);
        }

        private native void native_setEmailOptInEnabled(long _nativeRef, boolean emailOptInEnabled);

        @Override
        public void setGPSCoordinates(float number, float number2)
        {
            native_setGPSCoordinates(this.nativeRef, number, number2);
        }

        private native void native_setGPSCoordinates(long _nativeRef, float number, float number2);
    }
}
