/*
 * Settings service boundary. getServiceData reads the current SettingsUIServiceData, and
 * sendCommand pushes a SettingsUIServiceCommand together with its data. Subscribers implementing
 * SettingsUIServiceDataCallback are added and removed through the register and unregister methods.
 * CppProxy forwards each call with its native handle, and Java keeps no subscriber list of its
 * own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SettingsUIService {
    public abstract SettingsUIServiceData getServiceData();

    public abstract void registerUISubscriber(SettingsUIServiceDataCallback settingsUIServiceDataCallback);

    public abstract void sendCommand(SettingsUIServiceCommand settingsUIServiceCommand, SettingsUIServiceData settingsUIServiceData);

    public abstract void unregisterSubscriber(SettingsUIServiceDataCallback settingsUIServiceDataCallback);

    public static final class CppProxy extends SettingsUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle, then registers the proxy so NativeObjectManager can release the
         * native service later.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public SettingsUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native SettingsUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(SettingsUIServiceDataCallback settingsUIServiceDataCallback)
        {
            // The callback object itself goes to native code and Java keeps no record of it, so
            // removing it later relies on native code matching the object passed to
            // unregisterSubscriber.
            native_registerUISubscriber(this.nativeRef, settingsUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, SettingsUIServiceDataCallback settingsUIServiceDataCallback);

        @Override
        public void sendCommand(SettingsUIServiceCommand settingsUIServiceCommand, SettingsUIServiceData settingsUIServiceData)
        {
            // Command and data are passed together unchanged; Java does not check that the data
            // suits the command.
            native_sendCommand(this.nativeRef, settingsUIServiceCommand, settingsUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, SettingsUIServiceCommand settingsUIServiceCommand, SettingsUIServiceData settingsUIServiceData);

        @Override
        public void unregisterSubscriber(SettingsUIServiceDataCallback settingsUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, settingsUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, SettingsUIServiceDataCallback settingsUIServiceDataCallback);
    }
}
