/*
 * Provides an abstract service for history data. Callers register HistoryUIServiceDataCallback
 * subscribers, send a HistoryUIServiceCommand together with a HistoryUIServiceData object, and
 * later unregister those subscribers. CppProxy forwards each of the three calls to native code
 * through a stored handle. Unlike the view models here, it does not extend CoreViewModel and
 * declares no static getTypeName.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HistoryUIService {
    /**
     * Registration and removal have differently worded names, registerUISubscriber and
     * unregisterSubscriber; each subscriber added here should be removed through
     * unregisterSubscriber.
     */
    public abstract void registerUISubscriber(HistoryUIServiceDataCallback historyUIServiceDataCallback);

    /**
     * The command and the data object go to native code as given; the proxy checks neither for
     * null.
     */
    public abstract void sendCommand(HistoryUIServiceCommand historyUIServiceCommand, HistoryUIServiceData historyUIServiceData);

    public abstract void unregisterSubscriber(HistoryUIServiceDataCallback historyUIServiceDataCallback);

    public static final class CppProxy extends HistoryUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before assignment, so every constructed proxy carries a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registered only after the guard, so NativeObjectManager tracks valid handles only.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static release hook that works on the raw handle without an instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void registerUISubscriber(HistoryUIServiceDataCallback historyUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, historyUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, HistoryUIServiceDataCallback historyUIServiceDataCallback);

        @Override
        public void sendCommand(HistoryUIServiceCommand historyUIServiceCommand, HistoryUIServiceData historyUIServiceData)
        {
            native_sendCommand(this.nativeRef, historyUIServiceCommand, historyUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, HistoryUIServiceCommand historyUIServiceCommand, HistoryUIServiceData historyUIServiceData);

        @Override
        public void unregisterSubscriber(HistoryUIServiceDataCallback historyUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, historyUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, HistoryUIServiceDataCallback historyUIServiceDataCallback);
    }
}
