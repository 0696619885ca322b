/*
 * Native-backed view of notification-center settings and messages. Getters read three boolean
 * opt-ins, the opt-in loading state, the notification list, one notification looked up by a
 * string, and the list of changed states. Setters write the three booleans back. Every method
 * passes the stored handle to a matching native method with nothing cached in Java, so two reads
 * can differ if native state changes between them. Two setters take and return Object, so the
 * compiler checks neither their argument nor their result.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NotificationCenterUIServiceData {
    public abstract boolean getCommercialMessagesEnabled();

    /**
     * Looks up one entry by a string key in native code; the string is forwarded unchanged, null
     * included.
     */
    public abstract NotificationCenterDataItem getNotification(String value);

    public abstract boolean getNotificationCenterEnabled();

    public abstract ArrayList<NotificationCenterDataItem> getNotificationList();

    /**
     * Typed as AccountLoadingState, a separate type from the NotificationCenterServiceState values
     * reported by getStateChangelist.
     */
    public abstract AccountLoadingState getOptInLoadingState();

    public abstract boolean getSmartHomeRecommendationsEnabled();

    /**
     * Reports which settings changed, as NotificationCenterServiceState values; that enum has one
     * constant per boolean setting plus OptInLoadingState.
     */
    public abstract ArrayList<NotificationCenterServiceState> getStateChangelist();

    /**
     * The boolean setters return nothing, so a caller re-reads through the matching getter to see
     * the stored value.
     */
    public abstract void setCommercialMessagesEnabled(boolean commercialMessagesEnabled);

    /**
     * Object in and Object out: callers must cast the result, and any rejection of a wrongly typed
     * argument can surface only at run time.
     */
    public abstract Object setEmailOptInEnabled(Object emailOptInEnabled);

    public abstract void setNotificationCenterEnabled(boolean notificationCenterEnabled);

    /**
     * Same untyped Object contract as setEmailOptInEnabled.
     */
    public abstract Object setReadinessPrecheckEnabled(Object readinessPrecheckEnabled);

    public abstract void setSmartHomeRecommendationsEnabled(boolean smartHomeRecommendationsEnabled);

    public static final class CppProxy extends NotificationCenterUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused before registration with NativeObjectManager, so no getter or
         * setter ever forwards 0.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, taking a raw handle, so it can run without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean getCommercialMessagesEnabled()
        {
            return native_getCommercialMessagesEnabled(this.nativeRef);
        }

        private native boolean native_getCommercialMessagesEnabled(long _nativeRef);

        @Override
        public NotificationCenterDataItem getNotification(String value)
        {
            return native_getNotification(this.nativeRef, value);
        }

        private native NotificationCenterDataItem native_getNotification(long _nativeRef, String value);

        @Override
        public boolean getNotificationCenterEnabled()
        {
            return native_getNotificationCenterEnabled(this.nativeRef);
        }

        private native boolean native_getNotificationCenterEnabled(long _nativeRef);

        @Override
        public ArrayList<NotificationCenterDataItem> getNotificationList()
        {
            return native_getNotificationList(this.nativeRef);
        }

        private native ArrayList<NotificationCenterDataItem> native_getNotificationList(long _nativeRef);

        @Override
        public AccountLoadingState getOptInLoadingState()
        {
            return native_getOptInLoadingState(this.nativeRef);
        }

        private native AccountLoadingState native_getOptInLoadingState(long _nativeRef);

        @Override
        public boolean getSmartHomeRecommendationsEnabled()
        {
            return native_getSmartHomeRecommendationsEnabled(this.nativeRef);
        }

        private native boolean native_getSmartHomeRecommendationsEnabled(long _nativeRef);

        @Override
        public ArrayList<NotificationCenterServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<NotificationCenterServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public void setCommercialMessagesEnabled(boolean commercialMessagesEnabled)
        {
            native_setCommercialMessagesEnabled(this.nativeRef, commercialMessagesEnabled);
        }

        private native void native_setCommercialMessagesEnabled(long _nativeRef, boolean commercialMessagesEnabled);

        @Override
        public Object setEmailOptInEnabled(Object emailOptInEnabled)
        {
            return native_setEmailOptInEnabled(this.nativeRef, emailOptInEnabled);
        }

        private native Object native_setEmailOptInEnabled(long _nativeRef, Object emailOptInEnabled);

        @Override
        public void setNotificationCenterEnabled(boolean notificationCenterEnabled)
        {
            native_setNotificationCenterEnabled(this.nativeRef, notificationCenterEnabled);
        }

        private native void native_setNotificationCenterEnabled(long _nativeRef, boolean notificationCenterEnabled);

        @Override
        public Object setReadinessPrecheckEnabled(Object readinessPrecheckEnabled)
        {
            return native_setReadinessPrecheckEnabled(this.nativeRef, readinessPrecheckEnabled);
        }

        private native Object native_setReadinessPrecheckEnabled(long _nativeRef, Object readinessPrecheckEnabled);

        @Override
        public void setSmartHomeRecommendationsEnabled(boolean smartHomeRecommendationsEnabled)
        {
            native_setSmartHomeRecommendationsEnabled(this.nativeRef, smartHomeRecommendationsEnabled);
        }

        private native void native_setSmartHomeRecommendationsEnabled(long _nativeRef, boolean smartHomeRecommendationsEnabled);
    }
}
